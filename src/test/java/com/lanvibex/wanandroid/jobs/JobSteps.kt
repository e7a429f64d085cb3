package com.lanvibex.wanandroid.jobs

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.mvp.model.LoginModel
import com.lanvibex.wanandroid.utils.Preference
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Until LoginActivity is in the build: signs in through the app's login call and keeps what it keeps. */
fun AppDriver.signedIn(user: String, hotelId: String = "") {
    val data = LoginModel().loginWanAndroid(user, "123456").blockingFirst().data
    Preference.put("login", true)
    Preference.put("type", data.usertype)
    Preference.put("currentHotelId", hotelId)
}

fun AppDriver.start(cls: Class<*>) = open(Intent(RuntimeEnvironment.getApplication(), cls))

/** Taps the visible view showing [text] (or holding such a text view). */
fun AppDriver.tap(text: String) {
    fun find(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    var v = find(current.window.decorView) ?: error("no $text in ${texts()}")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
    idle()
}

fun AppDriver.type(id: Int, text: String) = current.findViewById<EditText>(id).setText(text)

fun AppDriver.click(id: Int) { current.findViewById<View>(id).performClick(); idle() }

/** Runs until the latest toast reads [text]. */
fun AppDriver.toast(text: String) = runUntil { ShadowToast.getTextOfLatestToast() == text }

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
