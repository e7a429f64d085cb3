package com.lanvibex.wanandroid.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.utils.Preference
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Signs in as the seeded hotel user (13800000002) and manages hotel 1, then opens [cls] with the Intent its caller
 * in the hotel host builds. Until LoginActivity and HotelMainActivity2 are in the build, it signs in as
 * LoginActivity.loginSuccess does and picks the hotel as HotelHomeFragment does.
 */
fun AppDriver.openHotelScreen(cls: Class<out Activity>, build: Intent.() -> Unit = {}): Activity {
    val login = RetrofitHelper.service.loginWanAndroid("13800000002", "123456").blockingFirst()
    check(login.code == 1) { login.msg }
    Preference.put("login", true)
    Preference.put("type", 2)
    Preference.put("currentHotelId", "1")
    return open(Intent(RuntimeEnvironment.getApplication(), cls).apply(build))
}

/** Taps the view showing [text] (or its nearest ancestor that takes taps, as a list row does). */
fun AppDriver.tap(text: String) {
    var v: View = findText(text)
    while (!v.hasOnClickListeners() && !v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
    idle()
}

/** The shown TextView whose text is [text], once the screen shows it. */
fun AppDriver.findText(text: String): TextView {
    runUntil { texts().contains(text) }
    fun find(v: View): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    return find(current.window.decorView)!!
}

/** Runs until the latest toast reads [text]. */
fun AppDriver.toast(text: String) = runUntil { ShadowToast.getTextOfLatestToast() == text }
