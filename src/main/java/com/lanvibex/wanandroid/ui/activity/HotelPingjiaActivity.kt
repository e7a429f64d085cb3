/*
 * Runs a registration screen that collects a user type, phone number, verification code, username
 * and a password typed twice. It checks these fields locally and then passes them to the
 * presenter. One click listener serves the register button, the sign-in link and the get-code
 * button. The spinner's selection is turned into a string stored on the spinner's own tag, which
 * validate and register later read back. The presenter answers through the getcode and register
 * callbacks. A successful registration posts LoginEvent(true) and closes the screen.
 */
package com.lanvibex.wanandroid.ui.activity

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.event.LoginEvent
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.RegisterContract
import com.lanvibex.wanandroid.mvp.presenter.RegisterPresenter
import com.lanvibex.wanandroid.utils.Check
import com.lanvibex.wanandroid.utils.Preference

import kotlinx.android.synthetic.main.activity_register.*

import org.greenrobot.eventbus.EventBus

class HotelPingjiaActivity : BaseMvpActivity<RegisterContract.View, RegisterContract.Presenter>(), RegisterContract.View {
    /**
     * Branches on the clicked view's id. initView attaches this listener to btn_register,
     * tv_sign_in and bt_getcode.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                com.lanvibex.ldt.R.id.btn_register -> register()
                com.lanvibex.ldt.R.id.tv_sign_in -> {
                    val intent = Intent(this@HotelPingjiaActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                    // Called after startActivity and finish so that the switch to the login screen
                    // fades instead of using the default animation.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                com.lanvibex.ldt.R.id.bt_getcode -> {
                    // A code is requested only when Check.checkPhoneBool accepts the phone field.
                    // Otherwise a toast asks for a correct phone number and nothing is sent.
                    if (Check.checkPhoneBool(et_userphone)){
                        mPresenter!!.getcode(et_userphone.text.toString())
                    }else{
                        showToast(this@HotelPingjiaActivity,"请输入正确手机号")
                    }
                }
            }
        }
    }
    override fun getcodeFail(msg: String) {
        showToast(this, msg)
    }

    override fun getcodeSuccess(data: Any) {
        // Only a successful code request calls start() on the get-code button. A failure just
        // shows the message.
        bt_getcode.start()
    }
    /**
     * Delegated to Preference under the key "username" with an empty default.
     */
    private var user by Preference("username", "")

    override fun createPresenter(): RegisterContract.Presenter {
        return RegisterPresenter()
    }

    override fun showLoading() {
        mDialog.show()
    }

    override fun hideLoading() {
        mDialog.dismiss()
    }

    override fun registerSuccess() {
        val string = getString(R.string.register_success)
        showToast(this, string)
        // Subscribers to LoginEvent receive true before this screen finishes.
        EventBus.getDefault().post(LoginEvent(true))
        this.finish()
    }

    override fun registerFail(msg: String) {
        showToast(this, msg)
        // Sets login to false through the inherited setLogin after showing the server message.
        setLogin(false)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_register
    }

    override fun start() {

    }

    /**
     * Returning false means this activity does not subscribe to EventBus, although registerSuccess
     * still posts to it.
     */
    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        btn_register.setOnClickListener(onClickListener)
        tv_sign_in.setOnClickListener(onClickListener)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility=View.VISIBLE
        tv_title.text="注册"
        spinner_simple.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    pos: Int,
                    id: Long
            ) {
                // Each selection rewrites the spinner tag. Losing the selection passes -1, which
                // clears the tag to empty.
                setTag(pos)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                setTag(-1)
            }

        }
        bt_getcode.setOnClickListener(onClickListener)
    }

    /**
     * Maps a spinner position to the user-type code kept on the tag: 1 gives "2", 2 gives "3", 3
     * gives "5", and any other value, including 0 and -1, gives "". For example, picking position
     * 3 stores "5". An empty tag makes validate reject the form.
     */
    fun setTag(index:Int){
        var tag = ""
        if (index==1){
            tag = "2"
        }else if (index==2){
            tag = "3"
        }else if (index==3){
            tag = "5"
        }
        spinner_simple.tag = tag
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * 注册动作
     */
    private fun register() {
        if (validate()) {
            // The tag string goes first as the user type, followed by phone, username, code and
            // both password fields as typed.
            mPresenter?.registerWanAndroid(spinner_simple.tag.toString(),
                    et_userphone.text.toString(),
                    et_username.text.toString(),
                    et_code.text.toString(),
                    et_password.text.toString(),
                    et_password2.text.toString())
        }
    }

    /**
     * 校验数据
     */
    private fun validate(): Boolean {
        val username = et_username.text.toString()
        val password = et_password.text.toString()
        val password2 = et_password2.text.toString()
        val phone = et_userphone.text.toString()
        val code = et_code.text.toString()
        // The tag is null until the spinner reports a selection, so both null and empty count as
        // no type chosen.
        if (spinner_simple.tag==null||TextUtils.isEmpty(spinner_simple.tag.toString())){
            showToast(this, "请输入用户类型")
            return false
        }
        if (phone.isEmpty()) {
            showToast(this, "手机号不能为空")
            return false
        }
        if (code.isEmpty()) {
            showToast(this, "验证码不能为空")
            return false
        }
        if (username.isEmpty()) {
            showToast(this, "用户名不能为空")
            return false
        }
        if (password.isEmpty()) {
            showToast(this, "密码不能为空")
            return false
        }
        if (password2.isEmpty()) {
            showToast(this, "确认密码不能为空")
            return false
        }
        if (password != password2) {
            showToast(this, "密码不一致")
            return false

        }
        return true
    }
}
