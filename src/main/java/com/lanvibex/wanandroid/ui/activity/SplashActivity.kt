/*
 * Splash screen that asks for runtime permissions, then runs a 2-second fade-in alongside an
 * optional auto-login with the stored mobile and pwd. Two flags, animation and checkLogin, must
 * both be true before jump() opens the next screen. Each path (animation end, login failure,
 * user-info success) sets its flag and calls jump(), so whichever finishes last triggers
 * navigation. On login success the presenter is asked for messaging user info, and its onSuccess
 * caches the account and starts the messaging login. A notification message carried in the launch
 * intent is parsed in onCreate and passed on to the destination screen.
 */
package com.lanvibex.wanandroid.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.mvp.contract.LoginContract
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.YXLoginInfo
import com.lanvibex.wanandroid.mvp.model.bean.YXUsetInfo
import com.lanvibex.wanandroid.mvp.presenter.LoginPresenter
import com.lanvibex.wanandroid.ui.activity.helper.YXHelper
import com.lanvibex.wanandroid.ui.activity.hotel.home.HotelHomeActivity
import com.lanvibex.wanandroid.ui.activity.lxs.TMainActivity
import com.lanvibex.wanandroid.utils.DemoCache
import com.lanvibex.wanandroid.utils.Preference
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.ArrayList

/**
 * 启动图页面
 */
class SplashActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {


    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    /**
     * Receives the user info requested in loginSuccess; data of any other type skips the account
     * setup but still reaches jump().
     */
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        if (data is YXUsetInfo) {
            login_user_id = data.uid
            setUserIsparent(data.user_parent.toInt())
            // Only when isblock equals "0" is the account cached and the messaging login started;
            // any other value clears the cached account to an empty string.
            if (data.isblock == "0") {
                DemoCache.setAccount(data.accid)
                //1.云信登录
                YXHelper.doLogin(YXLoginInfo(data.accid, data.acctoken))
            } else {
                //用户已封停
                DemoCache.setAccount("")
            }
        }
        //页面跳转
        jump()
    }

    /**
     * 登录成功回调
     * @param data LoginData
     */
    override fun loginSuccess(data: LoginData) {
        //登录成功
        mPresenter?.postYXUserInfo()
        // Sets checkLogin here without calling jump(), so navigation comes from onSuccess or from
        // the animation end, whichever happens later.
        setLogin(true)
        checkLogin = true
        user = data.user_name
        setLoginType(data.usertype)
    }

    /**
     * 登录失败回调
     */
    override fun loginFail() {
        //登录失败
        setLogin(false)
        //执行跳转
        checkLogin = true
        // Failure resets the login flag, so jump() falls back to LoginActivity once the animation
        // has also ended.
        jump()
    }

    /**
     * Handled like loginFail after the base class has shown the error.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        //登录失败
        setLogin(false)
        //执行跳转
        checkLogin = true
        jump()
    }

    override fun showDefaultMsg(msg: String) {
        //登录失败
        setLogin(false)
        //执行跳转
        checkLogin = true
        jump()
    }


    /**
     * Both are Preference-backed under the keys "username" and "mobile"; user is overwritten on
     * login success, while mobile is only read in next().
     */
    private var user: String by Preference("username", "")
    private var mobile: String by Preference("mobile", "")


    override fun attachLayoutRes(): Int {
        return R.layout.activity_splash
    }

    private var alphaAnimation: AlphaAnimation? = null
    override fun initData() {

    }

    /**
     * Both start false; animation is set only by the animation end, and checkLogin by next() or a
     * login result.
     */
    var animation: Boolean = false
    var checkLogin: Boolean = false
    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // Clears the login flag before the permission request; in this class only loginSuccess
        // sets it back to true.
        setLogin(false)
        //检测权限
        checkPermissions()
    }

    /**
     * 动态权限获取
     */
    fun checkPermissions() {
        val rxPermissions = RxPermissions(this)
        // Below API 23 no runtime request is made here.
        if (Build.VERSION.SDK_INT >= 23) {
            rxPermissions
                    .request(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe({
                        next()
                    }, {
                        next()
                    }) {
                    }
        } else {
            next()
        }


    }

    fun next() {
        // With no stored mobile or pwd, checkLogin is set at once and only the animation gates
        // navigation; otherwise the outcome arrives through the login callbacks.
        if (mobile.isEmpty() || pwd.isEmpty()) {
            //未登录，执行跳转
            checkLogin = true
        } else {
            //已登录过的用户
            mPresenter!!.loginWanAndroid(mobile, pwd)
        }
        //开启动画
        startAnimation()
    }

    /**
     * start animation
     */
    fun startAnimation() {
        // Fades the splash image from 0.3 to full opacity over 2000 ms.
        alphaAnimation = AlphaAnimation(0.3F, 1.0F)
        alphaAnimation?.apply {
            duration = 2000
        }
        alphaAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                this@SplashActivity.animation = true
                jump()
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        findViewById<ImageView>(R.id.imageView).startAnimation(alphaAnimation)
    }

    override fun start() {

    }

    private var message: IMMessage? = null

    fun jump() {
        if (animation && checkLogin) {
            // Defaults to LoginActivity; when logged in, loginType 2 opens HotelHomeActivity and 3
            // or 5 opens TMainActivity. Any other type, e.g. 4, still opens LoginActivity even if
            // isLogin() is true.
            var intent: Intent = Intent(this@SplashActivity, LoginActivity::class.java)
            if (isLogin()) {
                when (loginType) {
                    2 -> {
                        intent = Intent(this@SplashActivity, HotelHomeActivity::class.java)
                        if (message != null)
                            // Passes the parsed notification message on under the same extra key
                            // it arrived with.
                            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message)
                    }
                    5, 3 -> {
                        intent = Intent(this@SplashActivity, TMainActivity::class.java)
                        if (message != null)
                            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message)
                    }
                }
            }
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing the splash keeps Back from returning to it.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseNotifyIntent(intent)
        }
    }


    private fun onIntent() {
        LogUtils.d("onIntent...")
        val intent = intent
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {

            this.parseNotifyIntent(intent)

        }
    }


    private fun parseNotifyIntent(intent: Intent) {
        // The extra is expected to be a serializable ArrayList; a RuntimeException while reading
        // it is logged and treated as no messages.
        val messages = try {
            intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as? ArrayList<*>
        } catch (e: RuntimeException) {
            LogUtils.e(e.toString())
            null
        }
        // Only a list with exactly one element is used, and only if that element is an IMMessage;
        // an empty list or several messages leave message null.
        if (messages != null && messages.size == 1) {
            message = messages[0] as? IMMessage
        }
    }
}
