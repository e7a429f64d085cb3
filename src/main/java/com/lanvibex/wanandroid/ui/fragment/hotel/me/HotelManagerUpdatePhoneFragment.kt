/*
 * Changes a manager's phone number in two steps. The code button checks the number and asks the
 * presenter to send a verification code. The save button checks the number and the code, then
 * calls updatephone with the id, code and number. Both buttons show the loading state before
 * calling the presenter. A String reply from the presenter is shown as a toast and then start is
 * called on bt_getcode.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import com.lanvibex.wanandroid.utils.Check
import kotlinx.android.synthetic.main.fragment_hotel_manager_info_phone.*

class HotelManagerUpdatePhoneFragment : BaseMvpFragment<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {


    companion object {
        fun getInstance(id: String): HotelManagerUpdatePhoneFragment {

            val fragment = HotelManagerUpdatePhoneFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): HotelMyHotelManagerContract.Presenter = HotelMyHotelManagerPresenter()

    var id = ""
    override fun initView(view: View) {
        super.initView(view)
        id = arguments!!.getString("id")
        bt_save.setOnClickListener {
            // The number is checked again on save, since it may have been edited after the code
            // was requested.
            if (!Check.checkPhoneBool(info_phone)) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            var code = info_code.text.toString()
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            showLoading()
            mPresenter!!.updatephone(id, code, info_phone.text.toString())
        }
        bt_getcode.setOnClickListener {
            if (!Check.checkPhoneBool(info_phone)) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            showLoading()
            mPresenter?.getupdatephonecode(info_phone.text.toString())
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_manager_info_phone

    override fun lazyLoad() {

    }

    // Only String replies are handled here. Other types fall through to the empty branch.
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        when (data) {
            is String -> {
                showToast(data.toString())
                bt_getcode.start()
            }
            else -> {

            }
        }
    }

}
