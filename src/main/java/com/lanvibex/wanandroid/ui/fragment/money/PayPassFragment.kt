/*
 * Lets the user set or change a payment password. The save handler checks both password entries
 * and a verification code, then hands the password and code to the presenter. The presenter
 * reports back through updatePayPass or getCode, and each of those hides loading and shows a
 * toast.
 */
package com.lanvibex.wanandroid.ui.fragment.money

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.PayPassContract
import com.lanvibex.wanandroid.mvp.presenter.PayPassPresenter

import kotlinx.android.synthetic.main.fragment_wallet_pass.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class PayPassFragment : BaseMvpFragment<PayPassContract.View, PayPassContract.Presenter>(), PayPassContract.View {

    /**
     * Prefill value that only initUi reads, so it must be assigned before the view is initialised.
     * When it is empty, the button shows the save label; otherwise it shows the modify label.
     */
    var pass = ""

    override fun updatePayPass(data: Any?) {
        hideLoading()
        showToast("修改成功")
    }

    override fun getCode(data: Any?) {
        hideLoading()
        showToast("获取验证码成功")
        // Runs only after the presenter reports that the code request succeeded. It calls start()
        // on the same button that sent the request.
        bt_getcode.start()
    }

    override fun showLoading() {}

    companion object {
        fun getInstance(): PayPassFragment {
            return PayPassFragment()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_wallet_pass
    }

    override fun createPresenter(): PayPassContract.Presenter {
        return PayPassPresenter()
    }

    override fun lazyLoad() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(view: View) {
        super.initView(view)

        initUi()

        setListener()
    }

    private fun initUi() {
        pass_pay.setText(pass)
        pass_pay_again.setText(pass)
        btn_save.setText(if (pass.isEmpty()) "保存" else "修改")
    }

    private fun setListener() {
        bt_getcode.onClick {
            showLoading()
            mPresenter!!.getCode()
        }

        //保存
        btn_save.onClick {
            // The checks run in this order: first entry empty, second entry empty, entries
            // mismatch, code empty. The first failing check shows its toast and returns without
            // calling the presenter. For example, entering 123456 and 123465 stops at the mismatch
            // check.
            val pass = pass_pay.text.toString()
            if (pass.isEmpty()){
                showToast("请输入支付密码")
                return@onClick
            }
            val p2 = pass_pay_again.text.toString()
            if (p2.isEmpty()){
                showToast("请输入支付密码")
                return@onClick
            }
            if (p2 != pass){
                showToast("两次密码不一致")
                return@onClick
            }
            val code = tv_code.text.toString()
            if (code.isEmpty()){
                showToast("请输入验证码")
                return@onClick
            }
            showLoading()
            mPresenter!!.updatePayPass(pass,code)
        }
    }


}
