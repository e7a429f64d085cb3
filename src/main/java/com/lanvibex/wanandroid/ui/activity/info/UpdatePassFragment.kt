/*
 * Lets the user change the password: it collects the old password and the new one typed twice,
 * checks them locally, then hands all three to the presenter. The checks run in a fixed order, and
 * the first failure shows a toast and ends the click.
 */
package com.lanvibex.wanandroid.ui.activity.info

import android.view.View
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdateMyPassContract
import com.lanvibex.wanandroid.mvp.presenter.UpdateMyPassPresenter
import kotlinx.android.synthetic.main.fragment_info_pass.*

class UpdatePassFragment : BaseMvpFragment<UpdateMyPassContract.View, UpdateMyPassContract.Presenter>(), UpdateMyPassContract.View {



    override fun lazyLoad() {
    }

    companion object {
        fun getInstance(): UpdatePassFragment {
            val instance = UpdatePassFragment()
            return instance
        }
    }

    override fun createPresenter(): UpdateMyPassContract.Presenter {
        return UpdateMyPassPresenter()
    }

    override fun updateInfo(success: Boolean) {
        showToast("修改密码成功")
    }
    override fun initView(view: View) {
        super.initView(view)
        // The order decides which message appears. For example, old "a1", new "a1" and repeat "b2"
        // stop at the same-as-old check before the mismatch check is reached.
        bt_save.setOnClickListener {
            val password = info_pass.text.toString()
            val len = password.length
            if (len == 0) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            val passwordNew = info_pass_new.text.toString()
            if (passwordNew.isEmpty()) {
                showToast("请输入新密码")
                return@setOnClickListener
            }
            val passwordNewAgain = info_pass_new_again.text.toString()
            if (passwordNewAgain.isEmpty()) {
                showToast("请再次输入新密码")
                return@setOnClickListener
            }
            if (password == passwordNew) {
                showToast("输入新旧密码一致")
                return@setOnClickListener
            }
            if (passwordNewAgain != passwordNew) {
                showToast("两次新密码输入不一致")
                return@setOnClickListener
            }
            // The repeat value is passed too, though it already equals passwordNew at this point.
            mPresenter!!.updatePass(password, passwordNew, passwordNewAgain)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_info_pass
    }




}
