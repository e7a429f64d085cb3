/*
 * Covers hotel room types: disabling one, adding one and renaming one. houseTypes opens room
 * management, waits for hasRoom, taps into the type list and waits for 标准间 to show. The add and
 * edit screens are checked field by field through the toast each refused save shows. The list's
 * own window is then read once the editor has finished.
 */
package com.lanvibex.wanandroid.jobs

import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelAddHouseActivitiy
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelHouseTypeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelRoomManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs G1–G3: 我的 → 房型管理 → 酒店房型. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class RoomJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    private fun houseTypes(): HotelHouseTypeActivity {
        val rooms = d.openHotelScreen(HotelRoomManagementActivity::class.java) { putExtra("name", "房型管理") } as HotelRoomManagementActivity
        // The list entry is tapped only after rooms reports hasRoom.
        d.runUntil { rooms.hasRoom }
        d.tap("酒店房型")
        return d.runUntilOn(HotelHouseTypeActivity::class.java).also { d.findText("标准间") }
    }

    /**
     * Counts the shown texts marked 【禁用】. One type starts disabled.
     */
    private fun disabledCount() = d.texts().count { it.endsWith("【禁用】") }

    @Test
    fun g1SwitchRoomTypeOff() {
        houseTypes()
        assertEquals(1, disabledCount())
        d.tap("标准间")
        d.choose("禁用")
        d.toast("禁用成功")
        // Disabling 标准间 brings the count to two.
        d.runUntil { disabledCount() == 2 }
    }

    @Test
    fun g2AddRoomType() {
        val list = houseTypes()
        shadowOf(list).clickMenuItem(R.id.action_add)
        val a = d.runUntilOn(HotelAddHouseActivitiy::class.java)
        fun save(toast: String) {
            a.findViewById<TextView>(R.id.tv_save).performClick()
            d.toast(toast)
        }
        save("房型名称不能为空")
        a.findViewById<EditText>(R.id.ed_houst_type).setText("标准间")
        save("房型总量不能为空")
        a.findViewById<EditText>(R.id.ed_houst_num).setText("8")
        // After rb_2 is chosen, the extra-bed count must be filled in, as the next toast shows.
        a.findViewById<TextView>(R.id.rb_2).performClick()
        save("可加床数量不能为空")
        a.findViewById<EditText>(R.id.ed_houst_bed_number).setText("1")
        save("面积不能为空")
        a.findViewById<EditText>(R.id.ed_houst_area).setText("30")
        // With every field filled, the name 标准间 is refused because it is already taken.
        save("房型名称已存在")
        a.findViewById<EditText>(R.id.ed_houst_type).setText("亲子房")
        a.findViewById<TextView>(R.id.tv_save).performClick()
        d.runUntil { a.isFinishing }
        // The list's window must show the new type once the add screen has finished.
        d.runUntil { d.texts(list.window.decorView).contains("亲子房") }
    }

    @Test
    fun g3EditRoomType() {
        val list = houseTypes()
        d.tap("豪华大床房")
        d.choose("编辑")
        val a = d.runUntilOn(HotelAddHouseActivitiy::class.java)
        val name = a.findViewById<EditText>(R.id.ed_houst_type)
        d.runUntil { name.text.toString() == "豪华大床房" }
        name.setText("")
        a.findViewById<TextView>(R.id.tv_save).performClick()
        d.toast("房型名称不能为空")
        name.setText("豪华双床房")
        a.findViewById<TextView>(R.id.tv_save).performClick()
        d.runUntil { a.isFinishing }
        d.runUntil { d.texts(list.window.decorView).contains("豪华双床房") }
        // The rename must replace the old name rather than add a row.
        assertEquals(false, d.texts(list.window.decorView).contains("豪华大床房"))
    }
}
