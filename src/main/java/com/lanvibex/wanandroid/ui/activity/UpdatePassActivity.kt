/*
 * Lets the user reset a password by phone number, sending requests through UpdatePassPresenter and
 * getting results back through the UpdatePassContract.View callbacks. initView attaches one shared
 * click listener to both buttons, and that listener dispatches on the view id. The get-code button
 * checks the phone field and asks the presenter for a code. The reset button runs validate() and
 * then passes all four fields to the presenter. The presenter answers through
 * getCodeSuccess/getCodeFail or resetSuccess/resetFail, and showLoading/hideLoading show and
 * dismiss the base class's mDialog.
 */
package com.lanvibex.wanandroid.ui.activity

import android.view.MenuItem
import android.view.View
import android.support.v7.widget.Toolbar
import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpActivity
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdatePassContract
import com.lanvibex.wanandroid.mvp.presenter.UpdatePassPresenter
import com.lanvibex.wanandroid.utils.Check
import kotlinx.android.synthetic.main.activity_updatepass.*

class UpdatePassActivity : BaseMvpActivity<UpdatePassContract.View, UpdatePassContract.Presenter>(), UpdatePassContract.View {

    override fun start() {
    }

    override fun createPresenter(): UpdatePassContract.Presenter {
        return UpdatePassPresenter()
    }

    override fun showLoading() {
        mDialog.show()
    }

    override fun hideLoading() {
        mDialog.dismiss()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_updatepass
    }

    override fun initData() {
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun enableNetworkTip(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // onClickListener is declared further down, but as a property it is set when the activity
        // is constructed, so it is already non-null when initView runs.
        btn_reset.setOnClickListener(onClickListener!!)
        bt_getcode.setOnClickListener(onClickListener!!)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        // The toolbar's own title is blanked so that only the centred tv_title heading shows.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)//加入返回按钮
        tv_title.setVisibility(View.VISIBLE)
        tv_title.text = "重置密码"
        bt_getcode.setOnClickListener(onClickListener)
    }

    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                com.lanvibex.ldt.R.id.bt_getcode -> {
                    // If the phone check fails, a toast is shown and the method returns, so no
                    // code request reaches the presenter.
                    if (!Check.checkPhoneBool(et_userphone)) {
                        showToast(this@UpdatePassActivity, "请输入正确手机号")
                        return
                    }
                    mPresenter!!.resetPassCode(et_userphone!!.text.toString())
                }
                com.lanvibex.ldt.R.id.btn_reset -> {
                    reset()
                }
            }
        }
    }

    private fun reset() {
        // If any field fails validation, nothing is sent; validate() has already put an error on
        // every failing field.
        if (!validate()) return
        mPresenter?.resetPass(
                et_userphone!!.text.toString(),
                et_code!!.text.toString(),
                et_password!!.text.toString(),
                et_password2!!.text.toString())
    }

    // The checks do not stop at the first failure, so every bad field gets its own error. Later
    // checks can overwrite earlier ones: with password "abc" and an empty confirmation, the
    // confirm field first gets the "not empty" error and then the mismatch error replaces it.
    private fun validate(): Boolean {
        var valid = true

        val username = et_userphone!!.text.toString()
        val password = et_password!!.text.toString()
        val repassword = et_password2!!.text.toString()
        val code = et_code!!.text.toString()
        if (username.isEmpty()) {
            et_userphone!!.error = getString(R.string.username_not_empty)
            valid = false
        }
        if (code.isEmpty()) {
            et_code!!.error = getString(R.string.code_not_empty)
            valid = false
        }

        if (password.isEmpty()) {
            et_password!!.error = getString(R.string.password_not_empty)
            valid = false
        }
        if (repassword.isEmpty()) {
            et_password2!!.error = getString(R.string.confirm_password_not_empty)
            valid = false
        }
        if (password != repassword) {
            et_password2!!.error = getString(R.string.password_cannot_match)
            valid = false
        }
        return valid
    }

    override fun resetSuccess(data: Any) {
        showToast(this, "重置密码成功")
        // Closes the screen after a successful reset, returning to whatever launched it.
        finish()
    }

    override fun resetFail(msg: String) {
        showToast(this, msg )
    }

    override fun getCodeSuccess(data: Any) {
        // Any exception thrown while starting bt_getcode is only logged, so a successful code
        // response cannot crash the screen.
        try {
            bt_getcode.start()
        }catch (e:Exception){
            LogUtils.d(e.message)
        }
    }

    override fun getCodeFail(msg: String) {
        showToast(this, msg)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
