/*
 * Runs the login screen: it checks the phone and password fields, passes them to LoginPresenter,
 * and reacts to the presenter's callbacks. A good login stores the login flag, user name and login
 * type, then requests user info. Handling that info may sign in to the IM service through
 * YXHelper. loginSuccess() then opens a home screen chosen by login type, posts LoginEvent(true)
 * and finishes. The mobile value saved on each attempt is read back to prefill the username field
 * next time.
 */
package com.lanvibex.wanandroid.ui.activity

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.LoginEvent
import com.lanvibex.wanandroid.ext.showToast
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

import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {


   /**
    * These are delegated to Preference under the keys shown, each with an empty default; mobile
    * holds the last submitted username field and is read back in initView.
    */
   private var user: String by Preference("username", "")
   private var mobile: String by Preference("mobile", "")
    private var  token:String by Preference("token","")
    /**
     * One listener serves all three clickable views and dispatches on view id; sign-up opens
     * HotelPingjiaActivity and password reset opens UpdatePassActivity, both with a fade, while
     * this screen stays on the back stack.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v?.id) {
                com.lanvibex.ldt.R.id.btn_login -> {
                    login()
                }
                com.lanvibex.ldt.R.id.tv_sign_up -> {
                    var intent = Intent(this@LoginActivity, HotelPingjiaActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

                com.lanvibex.ldt.R.id.tv_update_pass -> {
                    var intent = Intent(this@LoginActivity, UpdatePassActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }
    }

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_login

    override fun useEventBus(): Boolean =false
    override fun enableNetworkTip(): Boolean  = false

    override fun initData() {
    }

    override fun initView() {

        // Prefills the field with the mobile saved by the previous login() call, or the empty
        // default on first run.
        et_username.setText(mobile)

        btn_login.setOnClickListener(onClickListener)
        tv_sign_up.setOnClickListener(onClickListener)
        tv_update_pass.setOnClickListener(onClickListener)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        tv_title.visibility = View.VISIBLE
        tv_title.text = "登陆"

        super.initView()
    }

    override fun start() {


    }

    /**
     * Logs only the class name of data. For a YXUsetInfo it stores uid and user_parent, and signs
     * in to the IM service only when isblock is "0" and both accid and acctoken are non-empty;
     * otherwise the cached account is set to an empty string. Any other data type skips this
     * block, yet the toast and loginSuccess() still run.
     */
    override fun onSuccess(data: Any) {
        // only the type is logged, the user info carries the IM token
        LogUtils.d(data.javaClass.name)
        if(data is YXUsetInfo){
            setLogin_user_id(data.uid)
            setUserIsparent(data.user_parent.toInt())
            if( data.isblock == "0" ){
                if(!data.accid.isNullOrEmpty() && !data.acctoken.isNullOrEmpty()){
                    //  登录云信
                    YXHelper.doLogin(YXLoginInfo(data.accid, data.acctoken))
                }else{
                    DemoCache.setAccount("")
                }
            }else{
                DemoCache.setAccount("")
            }
        }
        showToast(this, getString(R.string.login_success))
        loginSuccess()
    }

    /**
     * Runs after the presenter reports a good login: it sets the flag and stores user name and
     * type before postYXUserInfo(), so the navigation in loginSuccess() later reads the type saved
     * here.
     */
    override fun loginSuccess(data: LoginData) {
       // 保存登录状态为true
        setLogin(true)
        user = data.user_name
        setLoginType(data.usertype)
         // 登录成功后要获取用户信息
        mPresenter?.postYXUserInfo()
    }

    fun loginSuccess() {
        hideLoading()
        // Type 2 opens HotelHomeActivity, and types 3 and 5 open TMainActivity; any other type
        // opens nothing, but the event is still posted and this activity still finishes.
        if(getLoginType() == 2){
            startActivity(Intent(this, HotelHomeActivity::class.java))
        }else if(getLoginType() == 3){
            startActivity(Intent(this, TMainActivity::class.java))
        }else if(getLoginType() == 5){
            startActivity(Intent(this, TMainActivity::class.java))
        }

        EventBus.getDefault().post(LoginEvent(true))
        finish()


    }

    override fun loginFail() {
        hideLoading()
    }

    /**
     * 登录
     */
    private fun login() {
        // mobile and the password are saved before the request is sent, so they are kept even if
        // the login then fails.
        if (validate()) {
            mobile = et_username.text.toString()

            setPwd(et_password.text.toString())
            mPresenter?.loginWanAndroid(et_username.text.toString(),et_password.text.toString())

        }
    }

    private fun validate(): Boolean {
        var valid = true

        val username = et_username.text.toString()
        val password = et_password.text.toString()

        // Checks stop at the first empty field, so at most one toast appears, with the username
        // checked before the password.
        when {
            username.isEmpty() -> {
                showToast(this, getString(R.string.username_not_empty))
                valid = false
            }
            password.isEmpty() -> {
                showToast(this, getString(R.string.password_not_empty))
                valid = false
            }
            else -> {

            }
        }
        return valid
    }

}
