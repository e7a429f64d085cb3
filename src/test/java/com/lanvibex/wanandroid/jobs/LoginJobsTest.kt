/*
 * Drives the sign-in screens through the AppDriver `d` under Robolectric. It covers stored
 * credentials at launch, field checks and server rejection on sign-in, registering by SMS code,
 * and resetting a password by SMS code. Each test launches the app, fills fields with `field` and
 * taps with `press`. It then waits on a toast or on the current activity before taking its next
 * step. The seeded account 13800000002 reaches HotelHomeActivity, while 13800000005 and
 * 13800000003 reach a travel-agency home.
 */
package com.lanvibex.wanandroid.jobs

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.lanvibex.wanandroid.AppDriver
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.HotelPingjiaActivity
import com.lanvibex.wanandroid.ui.activity.LoginActivity
import com.lanvibex.wanandroid.ui.activity.UpdatePassActivity
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.lxs.LMainActivity
import com.lanvibex.wanandroid.ui.activity.lxs.TMainActivity
import com.lanvibex.wanandroid.utils.Preference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs A1–A4: sign in automatically, sign in, register, reset the password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private val d = AppDriver()

    /**
     * Runs after every test, including failing ones, so the next test does not inherit this
     * driver.
     */
    @After
    fun stop() = d.stop()

    private fun field(id: Int, text: String) = d.current.findViewById<EditText>(id).setText(text)

    /**
     * Idling after the click lets the work the click queued run before the test checks a toast or
     * an activity.
     */
    private fun press(id: Int) {
        d.current.findViewById<View>(id).performClick()
        d.idle()
    }

    /**
     * A travel-agency account may land on either of these two homes, and the tests accept both.
     */
    private fun isTravelHome() = d.current is TMainActivity || d.current is LMainActivity

    /**
     * Both fields are overwritten before the tap, so text left from an earlier attempt never leaks
     * into the next one.
     */
    private fun loginAs(user: String, password: String) {
        field(R.id.et_username, user)
        field(R.id.et_password, password)
        press(R.id.btn_login)
    }

    /**
     * The order matters because each launch reuses the stored values from the step before.
     */
    @Test
    fun a1_storedLoginOpensTheHomeOfItsType() {
        Preference.put("mobile", "13800000002")
        Preference.put("pwd", "123456")
        d.launch()
        d.runUntilOn(HotelHomeActivity::class.java)
        // Only the mobile changes, so the stored 123456 still applies and now leads to an agency
        // home.
        Preference.put("mobile", "13800000005")
        d.launch()
        d.runUntil { isTravelHome() }
        // With a wrong stored password, the launch ends on the login screen.
        Preference.put("pwd", "000000")
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
    }

    @Test
    fun a2_signInChecksFieldsAndServerAnswer() {
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
        // The empty username is reported first; only after it is filled does the password check
        // show.
        press(R.id.btn_login)
        d.toast("账号不能为空")
        field(R.id.et_username, "13800000002")
        press(R.id.btn_login)
        d.toast("密码不能为空")
        loginAs("13800000002", "000000")
        d.toast("用户名或密码错误")
        assertTrue(d.current is LoginActivity)
        loginAs("13800000002", "123456")
        d.runUntilOn(HotelHomeActivity::class.java)
    }

    @Test
    fun a3_registerThenSignIn() {
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
        press(R.id.tv_sign_up)
        d.runUntilOn(HotelPingjiaActivity::class.java)
        // A seven-digit number is rejected before any code is sent.
        field(R.id.et_userphone, "1390000")
        press(R.id.bt_getcode)
        d.toast("请输入正确手机号")
        // Selects the third entry without animation before the valid number is entered.
        d.current.findViewById<Spinner>(R.id.spinner_simple).setSelection(2, false)
        field(R.id.et_userphone, "13900000099")
        press(R.id.bt_getcode)
        // Waits until the test server has recorded an SMS for the number, then types that code.
        d.runUntil { d.server.lastSms("13900000099") != null }
        field(R.id.et_code, d.server.lastSms("13900000099"))
        field(R.id.et_username, "newagency")
        field(R.id.et_password, "abc123")
        // The second password differs by one character, so registration must stop with 密码不一致.
        field(R.id.et_password2, "abc124")
        press(R.id.btn_register)
        d.toast("密码不一致")
        field(R.id.et_password2, "abc123")
        press(R.id.btn_register)
        d.toast("注册成功")
        // After success the screen may finish or return to login, and a fresh launch then reaches
        // login in both cases.
        d.runUntil { d.current.isFinishing || d.current is LoginActivity }
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
        loginAs("13900000099", "abc123")
        d.runUntil { isTravelHome() }
    }

    @Test
    fun a4_resetPasswordThenOnlyTheNewOneSignsIn() {
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
        press(R.id.tv_update_pass)
        d.runUntilOn(UpdatePassActivity::class.java)
        field(R.id.et_userphone, "1380000")
        press(R.id.bt_getcode)
        d.toast("请输入正确手机号")
        field(R.id.et_userphone, "13800000003")
        press(R.id.bt_getcode)
        d.runUntil { d.server.lastSms("13800000003") != null }
        field(R.id.et_code, d.server.lastSms("13800000003"))
        field(R.id.et_password, "654321")
        field(R.id.et_password2, "654321")
        press(R.id.btn_reset)
        d.toast("重置密码成功")
        d.launch()
        d.runUntilOn(LoginActivity::class.java)
        // After the reset the old password 123456 must fail, and only 654321 signs in.
        loginAs("13800000003", "123456")
        d.toast("用户名或密码错误")
        loginAs("13800000003", "654321")
        d.runUntil { isTravelHome() }
    }
}
