/*
 * Changes the bound phone number with a verification code. bt_getcode checks the number and asks
 * the presenter to send a code, and getCodeSuccess then starts that button. bt_save checks the
 * number and a non-empty code, then calls updatePhone. Each request shows loading first, and its
 * callback hides it and toasts.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdatePhoneContract
import com.lanvibex.wanandroid.mvp.presenter.UpdatePhonePresenter
import com.lanvibex.wanandroid.utils.Check
import kotlinx.android.synthetic.main.fragment_hotel_info_phone.*

class HotelUpdatePhoneFragment : BaseMvpFragment<UpdatePhoneContract.View, UpdatePhoneContract.Presenter>(), UpdatePhoneContract.View {
    override fun updatePhone(data: Any) {
        hideLoading()
        showToast("更新手机号成功")
    }

    // The presenter calls this only after the code request succeeds, so bt_getcode.start() never
    // runs for a rejected number.
    override fun getCodeSuccess(data: Any) {
        hideLoading()
        showToast("获取验证码成功")
        bt_getcode.start()
    }

    companion object {
        fun getInstance(): HotelUpdatePhoneFragment {
            val fragment = HotelUpdatePhoneFragment()
            return fragment
        }
    }

    override fun createPresenter(): UpdatePhoneContract.Presenter {
        return UpdatePhonePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_hotel_info_phone
    }

    override fun initView(view: View) {
        super.initView(view)
        bt_save.setOnClickListener {
            // The number is checked before the code, so a bad number is reported even when the
            // code is empty.
            if (!Check.checkPhoneBool(info_phone)) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            val code = info_code.text.toString()
            if(code.isEmpty()){
                showToast("请输入验证码")
                return@setOnClickListener
            }
            showLoading()
            val phone = info_phone.text.toString()
            // The first argument is always an empty string, followed by the code and then the
            // number.
            mPresenter!!.updatePhone("", code, phone)
        }

        bt_getcode.setOnClickListener {
            if (!Check.checkPhoneBool(info_phone)) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            showLoading()
            val phone = info_phone.text.toString()
            mPresenter!!.updatePhoneCode(phone)
        }
    }

    override fun lazyLoad() {
    }
}
