/*
 * Drives the hotel side's marketing-policy and prepayment screens through the shared AppDriver,
 * one test per job. saveAndReload covers the policy screen's three segments. It edits one field,
 * saves, switches to another segment and back, and requires the saved value to show again.
 * i4Prepayment instead reopens its screen from the same intent to check that the newly checked box
 * was kept.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAdvanceManageActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMarketingPolicyActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs I1–I3 (我的 → 营销政策, three segments) and I4 (我的 → 预付管理). */
@RunWith(RobolectricTestRunner::class)
class StrategyJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    private fun Activity.edit(id: Int) = findViewById<EditText>(id)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { d.idle() }
    /**
     * The comparison sits inside the runUntil condition, so it reads the field's text each time
     * the condition is checked.
     */
    private fun Activity.shows(id: Int, value: String) = d.runUntil { edit(id).text.toString() == value }

    /** Saves [value] in the field [id] of the segment [seg], then leaves the segment and comes back to it. */
    private fun saveAndReload(seg: Int, id: Int, old: String, value: String, toast: String) {
        val a = d.openHotelScreen(HotelMarketingPolicyActivity::class.java) { putExtra("name", "营销政策") }
        // The first segment's discount field reading 20 marks the screen as loaded before anything
        // is edited.
        a.shows(R.id.et_subtract_price, "20")
        // Clearing the field before tapping the segment means the next check can pass only once
        // the segment has filled the field in again, not because old text was left there.
        a.edit(id).setText("")
        a.tap(seg)
        a.shows(id, old)
        a.edit(id).setText(value)
        a.tap(R.id.btn_save_strategy)
        d.toast(toast)
        // Leaves for a different segment: the right one when seg is the left one, otherwise the
        // left one, so the center segment returns by way of the left.
        a.tap(if (seg == R.id.rb_segment_left) R.id.rb_segment_right else R.id.rb_segment_left)
        // Cleared again for the same reason as before the first tap, so the final check sees
        // reloaded text.
        a.edit(id).setText("")
        a.tap(seg)
        a.shows(id, value)
    }

    @Test
    fun i1GroupStrategy() = saveAndReload(R.id.rb_segment_left, R.id.et_subtract_price, "20", "30", "修改成团策略成功")

    @Test
    fun i2AgencyStrategy() = saveAndReload(R.id.rb_segment_center, R.id.et_add_price, "15", "25", "修改组团社策略成功")

    @Test
    fun i3HotelPolicy() = saveAndReload(R.id.rb_segment_right, R.id.et_policy, "入住时间14:00以后，离店时间12:00以前。", "14点后入住", "修改酒店政策成功")

    @Test
    fun i4Prepayment() {
        val a = d.openHotelScreen(HotelAdvanceManageActivity::class.java) { putExtra("name", "预付管理") }
        val later = a.findViewById<CheckBox>(R.id.cb_after_today)
        // Starting state is today checked and later days unchecked; the click below flips the
        // second box.
        d.runUntil { a.findViewById<CheckBox>(R.id.cb_today).isChecked && !later.isChecked }
        later.performClick()
        a.tap(R.id.btn_save_prepaid)
        d.toast("保存成功")
        val again = d.open(a.intent)
        d.runUntil { again.findViewById<CheckBox>(R.id.cb_after_today).isChecked }
    }
}
