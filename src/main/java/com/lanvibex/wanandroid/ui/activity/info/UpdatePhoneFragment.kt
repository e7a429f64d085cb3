/*
 * Changes the bound phone number with a verification code. The get-code button validates the
 * number with Check.checkPhoneBool and asks the presenter for a code; getCodeSuccess then shows a
 * toast and calls bt_getcode.start(). Save validates the number again, requires a non-empty code
 * and calls updatePhone. showLoading is overridden with an empty body here, so the calls to it in
 * the click handlers have no visible effect from this class.
 */
package com.lanvibex.wanandroid.ui.activity.info

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdatePhoneContract
import com.lanvibex.wanandroid.mvp.presenter.UpdatePhonePresenter
import com.lanvibex.wanandroid.utils.Check
import kotlinx.android.synthetic.main.fragment_info_phone.*

class UpdatePhoneFragment : BaseMvpFragment<UpdatePhoneContract.View, UpdatePhoneContract.Presenter>(), UpdatePhoneContract.View {

    companion object {
        fun getInstance(): UpdatePhoneFragment {
            val instance = UpdatePhoneFragment()
            return instance
        }
    }

    override fun updatePhone(data: Any) {
        showToast("更新手机号成功")
    }

    override fun getCodeSuccess(data: Any) {
        showToast("获取验证码成功")
        // start() is reached only from this success callback, so a failed code request leaves
        // bt_getcode untouched.
        bt_getcode.start()
    }


    override fun createPresenter(): UpdatePhoneContract.Presenter {
        return UpdatePhonePresenter()
    }


    override fun initView(view: View) {
        super.initView(view)
        bt_save.setOnClickListener {
            // The number is checked again on save because it can be edited after the code was
            // requested.
            if (!Check.checkPhoneBool(info_phone)) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            val code = info_code.text.toString()
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            showLoading()
            // The number is read from info_phone at the moment of the click, not from the value
            // used to request the code.
            mPresenter!!.updatePhone("", code, info_phone.text.toString())
        }
        bt_getcode.setOnClickListener {
            val checkPhone = Check.checkPhoneBool(info_phone)
            if (!checkPhone) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            showLoading()
            mPresenter!!.updatePhoneCode(info_phone.text.toString())
        }

    }

    override fun lazyLoad() {
    }

    override fun showLoading() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_info_phone
    }


}
