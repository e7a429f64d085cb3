/*
 * Collects the current password and the new password twice, checks them in order, and sends the
 * target id with the new password pair to the presenter's updatesonpwd. The first failing check
 * shows a toast and stops, so nothing is sent until every check passes. The current password is
 * only used for comparison and is not put into the request. onSuccess and lazyLoad are empty, so
 * no data is loaded and replies cause no change on this screen.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import kotlinx.android.synthetic.main.fragment_hotel_manager_info_pass.*

class HotelManagerUpdatePassFragment : BaseMvpFragment<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {
    override fun onSuccess(data: Any) {

    }

    companion object {
        fun getInstance(id: String): HotelManagerUpdatePassFragment {
            val fragment = HotelManagerUpdatePassFragment()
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
            val pass = info_pass.text.toString()
            if (pass.isEmpty()) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            val passNew = info_pass_new.text.toString()
            if (passNew.isEmpty()) {
                showToast("请输入新密码")
                return@setOnClickListener
            }
            val passNewAgain = info_pass_new_again.text.toString()
            if (passNewAgain.isEmpty()) {
                showToast("请再次输入新密码")
                return@setOnClickListener
            }
            // Rejects a new password equal to the current one, for example "abc" and "abc", before
            // the repeat check runs.
            if (pass == passNew) {
                showToast("输入新旧密码一致")
                return@setOnClickListener
            }
            if (passNewAgain != passNew) {
                showToast("两次新密码输入不一致")
                return@setOnClickListener
            }
            val map = mutableMapOf<String, Any>()
            // targetid is the id passed to getInstance, read from the arguments in initView.
            map["targetid"] = id
            map["newpassword"] = passNew
            map["renewpassword"] = passNewAgain
            mPresenter!!.updatesonpwd(map)
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_manager_info_pass

    override fun lazyLoad() {

    }

}
