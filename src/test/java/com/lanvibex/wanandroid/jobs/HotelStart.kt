package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Signs in as the seeded hotel user (13800000002), picks hotel 1, then opens [cls] with the Intent its caller in the hotel host builds. */
fun AppDriver.openHotelScreen(cls: Class<out Activity>, build: Intent.() -> Unit = {}): Activity {
    signedIn("13800000002", "1")
    return open(Intent(RuntimeEnvironment.getApplication(), cls).apply(build))
}

/** Taps the view showing [text] (in [root]): its nearest ancestor with a click listener (a list row), else the nearest clickable one (a tab). */
fun AppDriver.tap(text: String, root: View? = null) {
    val shown: View = findText(text) { root ?: current.window.decorView }
    val chain = generateSequence(shown) { it.parent as? View }.toList()
    (chain.firstOrNull { it.hasOnClickListeners() } ?: chain.firstOrNull { it.isClickable } ?: shown).performClick()
    idle()
}

/** The shown TextView whose text is [text], once the screen (or [root]) shows it. */
fun AppDriver.findText(text: String, root: () -> View = { current.window.decorView }): TextView {
    runUntil { texts(root()).contains(text) }
    fun find(v: View): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    return find(root())!!
}

/** Runs until the latest toast reads [text]. */
fun AppDriver.toast(text: String) = runUntil { ShadowToast.getTextOfLatestToast() == text }

/** Picks [label] in the list of the dialog on top. */
fun AppDriver.choose(label: String) {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    val pos = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
    list.performItemClick(null, pos, pos.toLong())
    idle()
}

/** Taps 确定 on the date picker on top, after turning its year wheel on by [years]. */
fun AppDriver.pickDate(years: Int = 0) {
    val root = ShadowDialog.getLatestDialog().window!!.decorView
    if (years != 0) {
        fun wheel(v: View): NumberPicker? = v as? NumberPicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { wheel(g.getChildAt(it)) }.firstOrNull() }
        val year = wheel(root)!!
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, year.value + years)
    }
    findText("确定") { root }.performClick()
    idle()
}

/** Taps [date]'s cell on the month [cal] shows (a row a week, Sunday first, under the weekday header). */
fun AppDriver.tapDay(cal: View, date: Calendar) {
    val first = (date.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
    val cell = first.get(Calendar.DAY_OF_WEEK) - 1 + date.get(Calendar.DAY_OF_MONTH) - 1
    val density = cal.resources.displayMetrics.density
    val x = (cell % 7 + 0.5f) * cal.width / 7f
    val y = 32 * density + (cell / 7 + 0.5f) * 52 * density
    val t = SystemClock.uptimeMillis()
    cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}
