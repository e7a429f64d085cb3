package com.lanvibex.wanandroid

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanvibex.wanandroid.http.RetrofitHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on a free port, the launcher activity
 * from the manifest, and each activity that the current one starts.
 */
class AppDriver {

    val server = BackendServer()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    init {
        // each request runs where it is made, so a screen's loads are in before the next step looks at it
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.start(0)
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, server.baseUrl())
    }

    val current: Activity get() = controllers.last().get()

    /** Launches the manifest's launcher activity, as a user who allows the permissions the app asks for. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*asked!!)
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** From the start, signs in on the login screen and returns the screen it lands on. */
    fun signIn(user: String, password: String): Activity {
        launch()
        val login = runUntil { current.javaClass.simpleName == "LoginActivity" }
        login.findViewById<EditText>(R.id.et_username).setText(user)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        return runUntil { current !== login }
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.add(Robolectric.buildActivity(cls, intent).setup())
        idle()
        return current
    }

    /** Runs the main looper (and its clock) until [done] holds, starting each activity that gets started. */
    fun runUntil(timeoutMs: Long = 30000, done: () -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            followStarts()
            if (done()) return current
            check(System.currentTimeMillis() < end) { "timed out on ${current.javaClass.simpleName}: ${texts()}" }
            Thread.sleep(20)
        }
    }

    /** Runs until an activity of [cls] is on top. */
    fun <T : Activity> runUntilOn(cls: Class<T>, timeoutMs: Long = 30000): T {
        runUntil(timeoutMs) { cls.isInstance(current) }
        return cls.cast(current)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun followStarts() {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: controllers.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
        if (started?.component != null) open(started)
    }

    /** The texts the current screen shows. */
    fun texts(root: View = current.window.decorView): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Closes every screen, as when the user leaves the app, and forgets the starts not yet followed. */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    fun stop() {
        finishAll()
        server.stop()
        RxJavaPlugins.reset()
    }
}
