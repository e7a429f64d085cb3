/*
 * Covers profile jobs for the hotel and agency accounts: editing info, changing the password and
 * phone, dialling the contact number, and filtering the operation log. After each change the test
 * repeats the save to check that it is now refused. It then checks that the new credentials sign
 * in, or reopens the screen to read the stored value.
 */
package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.widget.TextView
import com.hk.ralrazo.CalenderRangerActivity
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.AboutMeActivity
import com.lanvibex.wanandroid.ui.activity.LogActivity
import com.lanvibex.wanandroid.ui.activity.hotel.me.HotelMyInformationActivity
import com.lanvibex.wanandroid.ui.activity.info.InfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val d = AppDriver()
    /**
     * The hotel phone, signed in with role "1" to reach the hotel screens.
     */
    private val hotel = "13800000002"

    @After fun stop() = d.stop()

    private fun myInfo() {
        d.signedIn(hotel, "1")
        d.start(HotelMyInformationActivity::class.java)
    }

    @Test fun p1_editMyInfo() {
        myInfo()
        d.runUntil { "西湖酒店管理" in d.texts() }
        d.rename("西湖酒店王经理", "修改成功")
        d.signedIn("13800000003")
        d.start(InfoActivity::class.java)
        d.runUntil { "杭州之旅旅行社" in d.texts() }
        d.click(R.id.bt_save)
        // Saving unchanged data is refused.
        d.toast("您的资料没有变化")
        // a WeChat id alone is a change, and it is shown again next time
        d.type(R.id.info_weixin, "wx_hz")
        d.click(R.id.bt_save)
        d.toast("修改成功")
        d.start(InfoActivity::class.java)
        d.runUntil { "wx_hz" in d.texts() }
        d.signedIn(hotel, "1")
        d.start(HotelMyInformationActivity::class.java)
        d.runUntil { "西湖酒店王经理" in d.texts() }
    }

    @Test fun p2_changePassword() {
        myInfo()
        d.tap("修改密码")
        d.changePassword("修改密码成功")
        // A second save reuses the old password, which no longer matches, so it is refused. The
        // new password 654321 must then sign in.
        d.click(R.id.bt_save)
        d.toast("原密码错误")
        assertTrue(signsIn(hotel, "654321"))
    }

    @Test fun p3_changePhone() {
        myInfo()
        d.tap("修改手机")
        d.type(R.id.info_phone, "13800000003")
        d.click(R.id.bt_getcode)
        // An already registered number is refused before any code is sent.
        d.toast("该手机号已注册")
        d.changePhone("13900000002", "获取验证码成功", "更新手机号成功")
        d.click(R.id.bt_save)
        // The code used for the change cannot be used twice.
        d.toast("验证码错误")
        assertTrue(signsIn("13900000002", "123456"))
    }

    @Test fun p4_contactUs() {
        d.signedIn(hotel, "1")
        d.start(AboutMeActivity::class.java)
        d.click(R.id.call_click)
        // nextStartedActivity takes the dial intent from Robolectric's record of started
        // activities, so no dialer has to run.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0123-4567890", dial.dataString)
    }

    @Test fun p5_operationLog() {
        d.signedIn("13800000003")
        val log = d.start(LogActivity::class.java)
        d.runUntil { "姓名：张三" in d.rows(R.id.recyclerView) }
        d.click(R.id.seacher_text)
        val cal = d.runUntilOn(CalenderRangerActivity::class.java)
        d.click(R.id.all)
        // The range picker's result is handed to the log screen by hand. Choosing all leaves both
        // ends empty, so the text reads " - ".
        shadowOf(log).receiveResult(cal.intent, shadowOf(cal).resultCode, shadowOf(cal).resultIntent)
        d.idle()
        assertEquals(" - ", log.findViewById<TextView>(R.id.seacher_text).text.toString())
    }
}
