/*
 * Opens 我的 → 酒店信息 through openHotelScreen and tests each of its five rows. Each test taps a row
 * through row and waits for the edit or view screen it opens. It then checks that bad input is
 * refused with a toast and that valid input saves. f1 also goes back to the info screen to see the
 * saved values and reads the hotel back through HotelAccountModel.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.HotelAccountModel
import com.lanvibex.wanandroid.ui.activity.hotel.me.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs F1–F5: 我的 → 酒店信息 and its five rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HotelInfoJobsTest {

    private val d = AppDriver()

    @After
    fun stop() = d.stop()

    private fun row(label: String): Activity {
        // openHotelScreen receives the activity class and a block that adds the "name" extra to
        // its Intent.
        val info = d.openHotelScreen(HotelInfoActivity::class.java) { putExtra("name", "酒店信息") }
        d.tap(label)
        return info
    }

    @Test
    fun f1EditBasicFields() {
        val info = row("基本信息")
        val a = d.runUntilOn(HotelEditInfo1Activity::class.java)
        val phone = a.findViewById<EditText>(R.id.hotel_phone)
        d.runUntil { phone.text.toString() == "0571-88880001" }
        a.findViewById<TextView>(R.id.save_fax).performClick()
        // Saving a field that was not changed must be refused.
        d.toast("未做修改,不用保存")
        phone.setText("88")
        a.findViewById<TextView>(R.id.save_phone).performClick()
        // A short phone, a short mobile number and an empty sales name are each refused by their
        // own save button.
        d.toast("请输入正确电话!")
        a.findViewById<EditText>(R.id.hotel_salePhone).setText("1390000")
        a.findViewById<TextView>(R.id.save_salePhone).performClick()
        d.toast("请输入正确手机号!")
        a.findViewById<EditText>(R.id.hotel_sale).setText("")
        a.findViewById<TextView>(R.id.save_sale).performClick()
        d.toast("销售不能为空")
        phone.setText("057188886666")
        a.findViewById<TextView>(R.id.save_phone).performClick()
        d.toast("保存成功")
        a.findViewById<EditText>(R.id.hotel_officialWeb).setText("www.xihu.example")
        a.findViewById<TextView>(R.id.save_officialWeb).performClick()
        // Reopening basic info from the info screen must bring up a new activity that shows the
        // saved phone and website.
        info.findViewById<View>(R.id.ll_basic_info).performClick()
        d.runUntil { d.current !== a }
        d.findText("057188886666")
        d.findText("www.xihu.example")
        // Saving the basic fields must leave the licence on its earlier file.
        assertTrue(HotelAccountModel().getHotelById("1").blockingFirst().data.hotel_license.endsWith("/license1.png"))
    }

    @Test
    fun f2EditIntroduction() {
        row("酒店介绍")
        val a = d.runUntilOn(HotelEditInfo2Activity::class.java)
        val edit = a.findViewById<EditText>(R.id.hotel_edit)
        d.runUntil { edit.text.toString() == "临湖而建的园林式酒店。" }
        edit.setText("")
        a.findViewById<TextView>(R.id.hotel_edit_btn).performClick()
        d.toast("酒店介绍不能为空")
        edit.setText("湖畔园林酒店")
        a.findViewById<TextView>(R.id.hotel_edit_btn).performClick()
        d.toast("保存成功")
    }

    @Test
    fun f3TickServiceFacilities() {
        row("酒店设施")
        val a = d.runUntilOn(HotelEditInfo3Activity::class.java)
        d.runUntil { a.window.decorView.findViewWithTag<View>("true") != null }
        // The test expects these four taps to leave no facility ticked, so saving is refused until
        // 电梯 is ticked.
        for (s in listOf("免费WiFi", "停车场", "餐厅", "游泳池")) d.tap(s)
        d.tap("保存")
        d.toast("最少选一个选项")
        d.tap("电梯")
        d.tap("保存")
        d.toast("保存成功")
    }

    @Test
    fun f4ViewAddressAndMap() {
        row("酒店地图")
        val a = d.runUntilOn(HotelEditInfo4Activity::class.java)
        d.findText("杭州市西湖区杨公堤18号")
        d.runUntil { a.findViewById<Spinner>(R.id.hotel_country).selectedItem == "西湖区" }
        // The city spinner must match as well.
        assertEquals("杭州市", a.findViewById<Spinner>(R.id.hotel_city).selectedItem)
    }

    @Test
    fun f5ViewBusinessLicence() {
        row("营业执照")
        val iv = d.runUntilOn(HotelEditInfo5Activity::class.java).findViewById<ImageView>(R.id.iv_img)
        d.runUntil { iv.drawable != null && shadowOf(iv.drawable).createdFromResId != R.mipmap.app_icon } // the licence, not the placeholder
    }
}
