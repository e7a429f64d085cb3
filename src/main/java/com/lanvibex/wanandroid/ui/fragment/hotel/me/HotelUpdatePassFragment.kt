/*
 * Changes the user's password from a form with the old password, the new one and a repeat of the
 * new one. Tapping save checks the three fields on the device and only then shows loading and
 * calls the presenter's updatePass. The presenter answers through updateInfo, which hides that
 * loading and shows a toast.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdateMyPassContract
import com.lanvibex.wanandroid.mvp.presenter.UpdateMyPassPresenter
import kotlinx.android.synthetic.main.fragment_hotel_info_pass.*

class HotelUpdatePassFragment : BaseMvpFragment<UpdateMyPassContract.View, UpdateMyPassContract.Presenter>(), UpdateMyPassContract.View {
    companion object {
        fun getInstance(): HotelUpdatePassFragment {
            val fragment = HotelUpdatePassFragment()
            return fragment
        }
    }

    override fun createPresenter(): UpdateMyPassContract.Presenter {
        return UpdateMyPassPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_info_pass
    }

    override fun updateInfo(success: Boolean) {
        hideLoading()
        showToast("修改密码成功")
    }

    override fun initView(view: View) {
        super.initView(view)
        bt_save.setOnClickListener {
            val pass = info_pass.text.toString()//旧密码
            // Checks run in a fixed order and the first failure toasts and ends the click, so an
            // empty old password is reported before anything else is checked.
            if (pass.isEmpty()) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            val passNew = info_pass_new.text.toString()//新密码
            if (passNew.isEmpty()) {
                showToast("请输入新密码")
                return@setOnClickListener
            }
            val passNewAgain = info_pass_new_again.text.toString()//再次
            if (passNewAgain.isEmpty()) {
                showToast("请再次输入新密码")
                return@setOnClickListener
            }
            // Old "abc" and new "abc" stop here, before the repeat is compared.
            if(pass == passNew){
                showToast("输入新旧密码一致")
                return@setOnClickListener
            }
            if(passNewAgain != passNew){
                showToast("两次新密码输入不一致")
                return@setOnClickListener

            }
            showLoading()
            // The repeat is sent as well, though it already equals passNew.
            mPresenter!!.updatePass(pass, passNew, passNewAgain)
        }
    }

    override fun lazyLoad() {
    }
}
