package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.LoginModel
import com.lanvibex.wanandroid.utils.Preference
import android.app.Activity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelMainActivity2
import com.lanvibex.wanandroid.ui.activity.lxs.LMainActivity
import android.support.design.widget.BottomNavigationView
import com.lanvibex.wanandroid.ui.fragment.hotel.HotelMeFragmentHelper
import com.lanvibex.wanandroid.ui.fragment.hotel.me.HotelMeFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Signs in as [user] on the login screen (the user before signed out), up to the hotel list or the agency's host; for hotel "1", picks 西湖国宾酒店 in the hotel list as its manager does. */
fun AppDriver.signedIn(user: String, hotelId: String = "") {
    finishAll()
    Preference.put("login", false)
    Preference.put("pwd", "")
    signIn(user, "123456")
    runUntil { current is HotelHomeActivity || current is LMainActivity }
    if (hotelId != "1") return
    tap("西湖国宾酒店")
    runUntilOn(HotelMainActivity2::class.java)
}

fun AppDriver.start(cls: Class<*>) = open(Intent(RuntimeEnvironment.getApplication(), cls))

fun AppDriver.type(id: Int, text: String) = current.findViewById<EditText>(id).setText(text)

fun AppDriver.click(id: Int) { current.findViewById<View>(id).performClick(); idle() }


/** From the start, signed in as the hotel: 西湖国宾酒店 → 我的 → [row]. */
fun AppDriver.hotelMe(row: String): Activity {
    signedIn("13800000002", "1")
    click(R.id.tab_me)
    val me = (current as HotelMainActivity2).supportFragmentManager.fragments.first { it is HotelMeFragment }
    me.view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(HotelMeFragmentHelper.addData(0).indexOfFirst { it.name == row })
    tap(row)
    return runUntil { current !is HotelMainActivity2 }
}

/** From the start, signed in as the travel agency [user], on its 我的 tab. */
fun AppDriver.travelMe(user: String): Activity {
    signIn(user, "123456")
    runUntilOn(LMainActivity::class.java).findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_me
    idle()
    return current
}

fun AppDriver.tap(id: Int, root: View = current.window.decorView) = root.findViewById<View>(id).performClick()

/** Taps view [child] of row [pos] (adapter position) of [rv], after a layout pass. */
fun AppDriver.tapRow(pos: Int, child: Int, rv: RecyclerView = current.findViewById(R.id.recyclerView)) {
    rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
    val row = rv.findViewHolderForAdapterPosition(pos)!!.itemView
    (if (child == 0) row else row.findViewById(child)).performClick()
    idle()
}

fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
/** The texts of the rows a RecyclerView shows, after a layout pass. */
fun AppDriver.rows(id: Int): List<String> {
    val rv = current.findViewById<RecyclerView>(id)
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return texts(rv)
}

/** Clicks the view [id] in the row at [position] of the RecyclerView [list]. */
fun AppDriver.clickInRow(list: Int, position: Int, id: Int) {
    rows(list)
    current.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    idle()
}

/** Whether [user] signs in with [pwd] at the backend. */
fun signsIn(user: String, pwd: String) = LoginModel().loginWanAndroid(user, pwd).blockingFirst().success()

/** On a profile's name form: unchanged, then empty, then [name] saved with the toast [done]. */
fun AppDriver.rename(name: String, done: String) {
    click(R.id.bt_save)
    toast("用户数据未修改")
    type(R.id.info_name, "")
    click(R.id.bt_save)
    toast("请输入姓名")
    type(R.id.info_name, name)
    click(R.id.bt_save)
    toast(done)
}

/** On a profile's password form: empty, unchanged and mismatched, then 123456 changed to 654321 with the toast [done]. */
fun AppDriver.changePassword(done: String) {
    click(R.id.bt_save)
    toast("请输入密码")
    type(R.id.info_pass, "123456")
    type(R.id.info_pass_new, "123456")
    type(R.id.info_pass_new_again, "123456")
    click(R.id.bt_save)
    toast("输入新旧密码一致")
    type(R.id.info_pass_new, "654321")
    click(R.id.bt_save)
    toast("两次新密码输入不一致")
    type(R.id.info_pass_new_again, "654321")
    click(R.id.bt_save)
    toast(done)
}

/** On a profile's phone form: a short number, then [phone] with its SMS code; [sent] and [done] are the form's toasts. */
fun AppDriver.changePhone(phone: String, sent: String, done: String) {
    type(R.id.info_phone, phone.take(7))
    click(R.id.bt_getcode)
    toast("请输入正确手机号")
    type(R.id.info_phone, phone)
    click(R.id.bt_getcode)
    toast(sent)
    click(R.id.bt_save)
    toast("请输入验证码")
    type(R.id.info_code, server.lastSms(phone))
    click(R.id.bt_save)
    toast(done)
}
