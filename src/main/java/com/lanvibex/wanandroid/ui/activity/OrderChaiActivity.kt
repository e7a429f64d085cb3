/*
 * Runs the registration screen: the user picks a type in a spinner, requests an SMS code for a
 * phone number, and submits the form through RegisterPresenter. The spinner's selection is stored
 * as the spinner view's tag, which validate() requires and register() sends first. The presenter
 * reports back through getcodeSuccess/getcodeFail and registerSuccess/registerFail. Success posts
 * LoginEvent(true) and closes the screen; failure shows the message and clears the login flag.
 */
package com.lanvibex.wanandroid.ui.activity

import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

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

class OrderChaiActivity: BaseMvpActivity<RegisterContract.View, RegisterContract.Presenter>(), RegisterContract.View {

    private var user: String by Preference("username", "")

    /**
     * Sign-in opens LoginActivity and finishes this screen. The code button checks the phone field
     * with Check.checkPhoneBool before asking the presenter to send a code; otherwise a toast asks
     * for a valid number.
     */
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                com.lanvibex.ldt.R.id.btn_register -> {
                    register()
                }
                com.lanvibex.ldt.R.id.tv_sign_in -> {
                    var intent = Intent(this@OrderChaiActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                com.lanvibex.ldt.R.id.bt_getcode -> {
                    if ( Check.checkPhoneBool( findViewById<EditText>(R.id.et_userphone) )) {
                        // 发送验证码
                        mPresenter!!.getcode( et_userphone.text.toString() )
                    } else {
                        showToast(this@OrderChaiActivity, "请输入正确手机号")
                    }
                }

            }
        }
    }


    override fun getcodeFail(msg: String) {
        showToast(this, msg)
    }

    /**
     * Starts bt_getcode only after the presenter confirms the code request; a failure leaves the
     * button untouched and just shows the message.
     */
    override fun getcodeSuccess(data: Any) {
        bt_getcode.start()
    }

    override fun createPresenter(): RegisterContract.Presenter = RegisterPresenter()

    override fun showLoading() {
        mDialog.show()
    }

    override fun hideLoading() {
        mDialog.dismiss()
    }

    override fun registerSuccess() {
        showToast(this, getString(R.string.register_success))
        EventBus.getDefault().post(LoginEvent(true))
        finish()
    }

    /**
     * Besides showing the message, a failed registration also writes false to the stored login
     * flag.
     */
    override fun registerFail(msg: String) {
        showToast(this, msg)
        setLogin(false)
    }

    override fun attachLayoutRes(): Int = R.layout.activity_register

    override fun useEventBus(): Boolean = false
    override fun enableNetworkTip(): Boolean = false

    override fun initData() {

    }

    override fun initView() {
        super.initView()

        btn_register.setOnClickListener(onClickListener)
        tv_sign_in.setOnClickListener(onClickListener)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tv_title.visibility = View.VISIBLE
        tv_title.text = "注册"

        val spinner = findViewById<Spinner>(R.id.spinner_simple)
        // Every selection goes through setTag; when nothing is selected, -1 maps to the empty tag,
        // which validate() rejects.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                setTag(pos)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                setTag(-1)
            }
        }

        bt_getcode.setOnClickListener(onClickListener)
    }

    /**
     * Maps spinner positions to the type strings sent on registration: 1 to "2", 2 to "3", 3 to
     * "5". Position 0 and any other index leave the tag empty, so validate() refuses them; for
     * example, selecting position 2 sets the tag to "3".
     */
    fun setTag(index:Int){
       var tag:String = ""
        when(index){
            1-> tag = "2"
            2-> tag = "3"
            3-> tag = "5"
        }

        spinner_simple.setTag(tag)


    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun start() {
    }

    /**
     * 注册
     */
    private fun register() {
        if (validate()) {
            // Arguments go in this order: type tag, phone, username, code, password, confirmation.
            // Both passwords are sent even though validate() has already checked that they match.
            mPresenter?.registerWanAndroid(
                    spinner_simple.tag.toString(),
                    et_userphone.text.toString(),
                    et_username.text.toString(),
                    et_code.text.toString(),
                    et_password.text.toString(),
                    et_password2.text.toString())
        }
    }


    private fun validate(): Boolean {
        var valid = true

        val username = et_username.text.toString()
        val password = et_password.text.toString()
        val repassword = et_password2.text.toString()
        val phone = et_userphone.text.toString()
        val msmCode = et_code.text.toString()



        // The tag is null until setTag has run once, and empty for position 0 or no selection;
        // either case stops registration here.
        if(spinner_simple.tag == null || TextUtils.isEmpty(spinner_simple.tag.toString())  ){
            showToast(this, "请输入用户类型")
            return false
        }
        // Each empty-field check returns at once, so only the first problem is shown, in the order
        // type, phone, code, username, password, confirmation.
        if (TextUtils.isEmpty(phone)) {
            showToast(this, "手机号不能为空")
            return false
        }
        if (TextUtils.isEmpty(msmCode)) {
            showToast(this, "验证码不能为空")
            return false
        }

        if (TextUtils.isEmpty(username)) {
            showToast(this, "用户名不能为空")
            return false
        }
        if (TextUtils.isEmpty(password)) {
            showToast(this, "密码不能为空")
            return false
        }
        if (TextUtils.isEmpty(repassword)) {
            showToast(this, "确认密码不能为空")
            return false
        }
        // This is reached only when every field is filled; the mismatch check is last, so it is
        // the only place valid becomes false.
        if (password != repassword) {
            showToast(this, "密码不一致")
            valid = false
        }
        return valid
    }

}
