package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.widget.EditText
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.LoginModel
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelMainActivity2
import com.lanvibex.wanandroid.ui.activity.hotel.me.*
import com.lanvibex.wanandroid.utils.Preference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs B1–B13: the hotel list, the hotel host's 首页 and 我的 → 我的酒店 / 酒店管理员 / 预览 / 分享, sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HotelHomeJobsTest {
    private val d = AppDriver()
    private val admin = "13800000022"

    @After fun stop() = d.stop()

    private fun hotelList(): Activity {
        d.signedIn("13800000002")
        d.start(HotelHomeActivity::class.java)
        d.runUntil { "湖滨商务酒店" in d.texts() }
        return d.current
    }

    private fun hotel(): Activity {
        hotelList()
        d.tap("西湖国宾酒店")
        return d.runUntilOn(HotelMainActivity2::class.java)
    }

    private fun me(row: String): Activity {
        val host = hotel()
        d.click(R.id.tab_me)
        d.tap(row)
        return host
    }

    private fun myHotels() {
        me("我的酒店")
        d.runUntilOn(HotelMyHotelActivity::class.java)
        d.runUntil { "湖滨商务酒店" in d.texts() }
        d.tap("湖滨商务酒店")
    }

    private fun pick(item: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)
        d.idle()
    }

    private fun managers(): Activity {
        me("我的酒店")
        d.runUntilOn(HotelMyHotelActivity::class.java)
        d.click(R.id.rb_right)
        return d.runUntilOn(HotelMyHotelManagerActivity::class.java)
    }

    private fun editManager(tab: String) {
        managers()
        d.runUntil { "hotel01_admin" in d.texts() }
        d.tap("hotel01_admin")
        d.runUntilOn(HotelEditManagerActivity::class.java)
        d.tap(tab)
    }

    private fun name() = d.current.findViewById<EditText>(R.id.info_name).text.toString()

    private fun signsIn(user: String, pwd: String) = LoginModel().loginWanAndroid(user, pwd).blockingFirst().code == 1

    @Test fun b1_openAHotel() {
        val list = hotelList()
        d.tap("西湖国宾酒店")
        d.runUntilOn(HotelMainActivity2::class.java)
        assertTrue(list.isFinishing)
        d.runUntil { "待确认" in d.texts() && "西湖国宾酒店" in d.texts() }
        assertEquals("1", Preference.get("currentHotelId", ""))
    }


    @Test fun b5_switchHotel() {
        myHotels()
        val host = d.current
        pick(0)
        assertTrue(d.current.isFinishing)
        d.runUntil { "湖滨商务酒店" in d.texts(host.window.decorView) }
        assertEquals("3", Preference.get("currentHotelId", ""))
    }


    @Test fun b7_addAdministrator() {
        val list = managers()
        shadowOf(list).clickMenuItem(R.id.action_add)
        d.runUntilOn(HotelAddManagerActivity::class.java)
        d.click(R.id.btn_save)
        d.toast("请输入账号")
        d.type(R.id.info_account, "hotel01_admin2")
        d.type(R.id.info_name, "赵经理")
        d.type(R.id.info_mobile, "13800000032")
        d.type(R.id.info_pass, "abc123")
        d.type(R.id.info_pass_again, "abc124")
        d.click(R.id.btn_save)
        d.toast("两次密码不一致")
        d.type(R.id.info_pass_again, "abc123")
        d.click(R.id.btn_save)
        d.toast("添加成功")
        d.runUntil { "赵经理" in d.texts(list.window.decorView) }
    }

    @Test fun b8_editAdministrator() {
        editManager("基本资料")
        d.runUntil { name() == "李店长" }
        d.click(R.id.bt_save)
        d.toast("用户数据未修改")
        d.type(R.id.info_name, "")
        d.click(R.id.bt_save)
        d.toast("请输入姓名")
        d.type(R.id.info_name, "李经理")
        d.click(R.id.bt_save)
        d.toast("更新成功")
        d.tap("修改密码")
        d.tap("基本资料")
        d.runUntil { name() == "李经理" }
    }

    @Test fun b9_administratorPassword() {
        editManager("修改密码")
        d.click(R.id.bt_save)
        d.toast("请输入密码")
        d.type(R.id.info_pass, "123456")
        d.type(R.id.info_pass_new, "123456")
        d.type(R.id.info_pass_new_again, "123456")
        d.click(R.id.bt_save)
        d.toast("输入新旧密码一致")
        d.type(R.id.info_pass_new, "654321")
        d.click(R.id.bt_save)
        d.toast("两次新密码输入不一致")
        d.type(R.id.info_pass_new_again, "654321")
        d.click(R.id.bt_save)
        d.toast("更新成功")
        assertTrue(signsIn(admin, "654321"))
    }

    @Test fun b10_administratorPhone() {
        editManager("修改手机")
        d.type(R.id.info_phone, "1380000")
        d.click(R.id.bt_getcode)
        d.toast("请输入正确手机号")
        d.type(R.id.info_phone, "13800000099")
        d.click(R.id.bt_getcode)
        d.toast("获取成功")
        d.click(R.id.bt_save)
        d.toast("请输入验证码")
        d.type(R.id.info_code, d.server.lastSms("13800000099"))
        d.click(R.id.bt_save)
        d.toast("更新成功")
        assertTrue(signsIn("13800000099", "123456"))
    }


}
