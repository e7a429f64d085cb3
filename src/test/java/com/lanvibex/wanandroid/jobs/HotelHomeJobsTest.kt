/*
 * Covers the hotel list, the hotel tab host's 首页 and 我的 tabs, the my-hotels and administrator
 * screens, the multi-step hotel registration wizard, and sign-out. The helpers chain together:
 * hotelList signs in and waits for the list, hotel opens one hotel's HotelMainActivity2, and me
 * switches to the 我的 tab and taps a row. myHotels, managers and editManager build on these. The
 * wizard's steps share view ids, so shown searches visible views only, and next and photo press
 * the buttons of whichever step is showing. Some results are read back through Preference or
 * HotelAccountModel.
 */
package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.HotelAccountModel
import com.lanvibex.wanandroid.ui.activity.ContentActivity
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelMainActivity2
import com.lanvibex.wanandroid.ui.activity.hotel.me.*
import com.lanvibex.wanandroid.ui.fragment.hotel.HotelMeFragmentHelper
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelMeFragment
import com.lanvibex.wanandroid.utils.Preference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs B1–B13: the hotel list, the hotel host's 首页 and 我的 → 我的酒店 / 酒店管理员 / 预览 / 分享, sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HotelHomeJobsTest {
    private val d = AppDriver()
    /**
     * The administrator account that b9 signs in with after changing its password.
     */
    private val admin = "13800000022"

    @After fun stop() = d.stop()

    private fun hotelList(): Activity {
        d.signedIn("13800000002")
        d.start(HotelHomeActivity::class.java)
        // Waits for a hotel other than the one tapped next, so taps happen only on a loaded list.
        d.runUntil { "湖滨商务酒店" in d.texts() }
        return d.current
    }

    private fun hotel(): Activity {
        hotelList()
        d.tap("西湖国宾酒店")
        return d.runUntilOn(HotelMainActivity2::class.java)
    }

    /**
     * The default host is evaluated at the call, so it opens a fresh hotel. Callers that pass a
     * host they already hold avoid opening a second one. The method returns the host, not the
     * screen the row opens.
     */
    private fun me(row: String, host: Activity = hotel()): Activity {
        d.click(R.id.tab_me)
        d.tap(row)
        return host
    }

    /**
     * Ends by tapping a hotel on the my-hotels screen. Callers follow with pick to answer the
     * dialog that tap raises.
     */
    private fun myHotels(host: Activity = hotel()) {
        me("我的酒店", host)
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
        // rb_right on the my-hotels screen leads to the manager list.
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

    /** The shown view [id] (the wizard's steps share their ids). */
    private fun shown(id: Int, v: View = d.current.window.decorView): View? = when {
        !v.isShown -> null
        v.id == id -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { shown(id, v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun next(toast: String? = null) {
        // The `!!` fails the test if no visible step has this button.
        shown(R.id.hotel_edit_btn)!!.performClick()
        d.idle()
        // When toast is given, the step must be refused with that message.
        toast?.let { d.toast(it) }
    }

    private fun photo() {
        shown(R.id.upload_logo)!!.performClick()
        d.idle()
        // Picks the album entry from the upload choices.
        d.choose("从相册选择")
    }

    private fun name() = d.current.findViewById<EditText>(R.id.info_name).text.toString()

    @Test fun b1_openAHotel() {
        val list = hotelList()
        d.tap("西湖国宾酒店")
        d.runUntilOn(HotelMainActivity2::class.java)
        assertTrue(list.isFinishing)
        d.runUntil { "待确认" in d.texts() && "西湖国宾酒店" in d.texts() }
        // Opening a hotel stores its id as currentHotelId.
        assertEquals("1", Preference.get("currentHotelId", ""))
    }


    @Test fun b5_b11_switchHotel() {
        val main = hotel()
        fun counts() = main.findViewById<RecyclerView>(R.id.hotel_home_left_rv).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.home_left_num).text.toString() }
        }
        // The first hotel's counts, in row order. childCount covers only rows that are laid out,
        // so all five rows must be on screen.
        d.runUntil { counts() == listOf("1", "1", "0", "1", "1") }
        myHotels(main)
        pick(0)
        // pick(0) finishes the my-hotels screen and stores id 3 as the current hotel, after which
        // all five counts must be 0.
        assertTrue(d.current.isFinishing)
        assertEquals("3", Preference.get("currentHotelId", ""))
        main.findViewById<View>(R.id.tab_home).performClick()
        d.runUntil { counts() == listOf("0", "0", "0", "0", "0") }
        // The preview row is scrolled to by its index in HotelMeFragmentHelper.addData(0), so that
        // tap can find it among the shown texts.
        main.findViewById<View>(R.id.tab_me).performClick()
        (main as HotelMainActivity2).supportFragmentManager.fragments.first { it is HotelMeFragment }.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .scrollToPosition(HotelMeFragmentHelper.addData(0).indexOfFirst { it.name == "酒店预览" })
        d.tap("酒店预览", main.window.decorView)
        // The preview must open a ContentActivity titled with the name of the hotel switched to.
        d.runUntil { d.current is ContentActivity && d.current.findViewById<TextView>(R.id.tv_title).text == "湖滨商务酒店" }
    }


    @Test fun b7_addAdministrator() {
        val list = managers()
        // The add action lives in the options menu, which is clicked through the activity's
        // shadow.
        shadowOf(list).clickMenuItem(R.id.action_add)
        d.runUntilOn(HotelAddManagerActivity::class.java)
        d.click(R.id.btn_save)
        d.toast("请输入账号")
        d.type(R.id.info_account, "hotel01_admin2")
        d.type(R.id.info_name, "赵经理")
        d.type(R.id.info_mobile, "13800000032")
        d.type(R.id.info_pass, "abc123")
        // A mismatched second password must be refused before the matching one is accepted.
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
        d.rename("李经理", "更新成功")
        // After switching to the password tab and back, the name field must show the new name.
        d.tap("修改密码")
        d.tap("基本资料")
        d.runUntil { name() == "李经理" }
    }

    @Test fun b9_administratorPassword() {
        editManager("修改密码")
        d.changePassword("更新成功")
        // The new password must now sign the administrator in.
        assertTrue(signsIn(admin, "654321"))
    }

    @Test fun b10_administratorPhone() {
        editManager("修改手机")
        d.changePhone("13800000099", "获取成功", "更新成功")
        assertTrue(signsIn("13800000099", "123456"))
    }

    @Test fun b2_registerHotel() {
        d.signIn("13800000042", "123456")
        val home = d.runUntilOn(HotelHomeActivity::class.java)
        d.click(R.id.tv_hint)
        d.runUntilOn(HotelAddActivity::class.java)
        // Waits until the star-level spinner holds five entries before the first step is
        // validated.
        d.runUntil { d.current.findViewById<Spinner>(R.id.hotel_startLevel).count == 5 }
        // Each empty step must first be refused with its own toast, then filled and passed.
        next("名称不能为空!")
        d.type(R.id.hotel_name, "西溪湿地度假酒店")
        d.type(R.id.hotel_phone, "057188886666")
        d.type(R.id.hotel_fax, "057188886667")
        d.type(R.id.hotel_sale, "陈经理")
        d.type(R.id.hotel_salePhone, "13900000009")
        next("logo不能为空!")
        photo()
        next()
        // Waits for the introduction step. Its EditText is found by visible id, because the steps
        // share ids.
        d.findText("酒店介绍")
        (shown(R.id.hotel_edit) as EditText).setText("湿地旁的度假酒店。")
        next()
        d.findText("免费WiFi")
        // The facilities step advances through its 下一步 text rather than hotel_edit_btn. With
        // nothing ticked it must be refused.
        d.tap("下一步")
        d.toast("最少选一个选项")
        d.tap("免费WiFi")
        d.tap("下一步")
        // The address step counts as ready once its district spinner shows 西湖区.
        d.runUntil { (shown(R.id.hotel_country) as? Spinner)?.selectedItem == "西湖区" }
        (shown(R.id.hotel_address) as EditText).setText("杭州市西湖区天目山路518号")
        next()
        d.findText("营业执照")
        next("请上传营业执照")
        photo()
        next()
        // The wizard must finish, and the new hotel must show on the hotel list opened earlier.
        d.runUntil { d.current.isFinishing && "西溪湿地度假酒店" in d.texts(home.window.decorView) }
    }

    @Test fun b3_resubmitRejectedHotel() {
        hotelList()
        d.tap("钱塘江畔酒店")
        d.runUntilOn(HotelMainActivity2::class.java)
        d.runUntil { d.texts().any { "审核不通过" in it } }
        d.click(R.id.tv_hint)
        d.runUntilOn(HotelAddActivity::class.java)
        // Resubmission starts from the rejected hotel's saved fields.
        d.runUntil { d.current.findViewById<EditText>(R.id.hotel_name).text.toString() == "钱塘江畔酒店" }
        d.type(R.id.hotel_name, "")
        next("名称不能为空!")
        d.type(R.id.hotel_name, "钱塘江畔景观酒店")
        d.type(R.id.hotel_phone, "057188880002")
        next() // keeps its logo
        d.runUntil { (shown(R.id.hotel_edit) as? EditText)?.text.toString() == "江景酒店。" }
        next()
        // Some view must carry the tag "true" before 下一步 is tapped on this step.
        d.runUntil { d.current.window.decorView.findViewWithTag<View>("true") != null }
        d.tap("下一步")
        d.runUntil { (shown(R.id.hotel_country) as? Spinner)?.selectedItem == "西湖区" }
        next()
        d.findText("营业执照")
        next() // keeps its licence
        d.runUntil { d.current.isFinishing }
        val sent = HotelAccountModel().getHotelById("2").blockingFirst().data
        // The resubmitted hotel must read back with the new name and status 0.
        assertEquals("钱塘江畔景观酒店 0", "${sent.hotel_name} ${sent.status}")
        // Logo and licence keep their earlier files, because no new photo was chosen.
        assertTrue(sent.hotel_logo.endsWith("/logo2.png") && sent.hotel_license.endsWith("/license2.png"))
    }

    @Test fun b4_dashboardOpensTheOrdersToConfirm() {
        hotel()
        d.runUntil { "待确认" in d.texts() }
        d.tap("待确认")
        d.runUntil { "订单号:HT202612150001" in d.texts() }
        // 待确认 must open the order tab with order_left_vp on page 1.
        assertEquals(1, d.current.findViewById<ViewPager>(R.id.order_left_vp).currentItem)
    }

    @Test fun b6_setOperator() {
        myHotels()
        pick(1)
        d.toast("操作成功")
    }

    @Test fun b11_previewHotel() {
        d.hotelMe("酒店预览")
        val page = d.runUntilOn(ContentActivity::class.java)
        d.runUntil { "标准间" in d.texts() && "临湖而建的园林式酒店。" in d.texts() }
        // The preview hides its order layout.
        assertFalse(page.findViewById<View>(R.id.order_layout).isShown)
    }

    @Test fun b12_shareHotel() {
        d.hotelMe("酒店分享")
        d.runUntil { "杭州市西湖区杨公堤18号" in d.texts() }
        d.tap("分享到微信")
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<View>(R.id.btn_friend).performClick()
        // Tapping the friend button must close the share popup.
        assertFalse(pop.isShowing)
    }

    @Test fun b13_signOut() {
        d.signIn("13800000002", "123456")
        d.runUntilOn(HotelHomeActivity::class.java)
        d.click(R.id.hotel_bt_exit)
        d.runUntilOn(LoginActivity::class.java)
        // Sign-out stores login as false. The default of true makes a missing key fail the check.
        assertFalse(Preference.get("login", true))
    }
}
