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
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Until LoginActivity is in the build: signs in through the app's login call and keeps what it keeps. */
fun AppDriver.signedIn(user: String, hotelId: String = "") {
    val data = LoginModel().loginWanAndroid(user, "123456").blockingFirst().data
    Preference.put("login", true)
    Preference.put("type", data.usertype)
    Preference.put("currentHotelId", hotelId)
}

fun AppDriver.start(cls: Class<*>) = open(Intent(RuntimeEnvironment.getApplication(), cls))

fun AppDriver.type(id: Int, text: String) = current.findViewById<EditText>(id).setText(text)

fun AppDriver.click(id: Int) { current.findViewById<View>(id).performClick(); idle() }


/** Until LoginActivity and the tab hosts are in the build: the state their sign-in and hotel pick leave. */
fun AppDriver.signedIn(phone: String, type: Int, hotelId: String = "") {
    val c = URL(server.baseUrl() + "v1/users/checklogin").openConnection() as HttpURLConnection
    c.requestMethod = "POST"; c.doOutput = true
    c.outputStream.use { it.write("username=$phone&password=123456".toByteArray()) }
    check(c.inputStream.bufferedReader().readText().contains("\"code\":1"))
    Preference.put("login", true); Preference.put("type", type); Preference.put("currentHotelId", hotelId)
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
