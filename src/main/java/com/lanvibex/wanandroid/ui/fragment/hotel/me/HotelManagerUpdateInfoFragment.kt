/*
 * Fetches the hotel manager list, keeps the entry whose id matches the "id" argument, and shows
 * its account, real name, QQ and email in edit fields. Saving checks the name, stops when nothing
 * has changed, and passes a field map to the presenter's editsoninfo. The list reply comes back
 * through onSuccess, which matches entries against id. So id must be read from the arguments in
 * initView before that reply is handled.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.model.VO.HotelManagerList
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.presenter.HotelMyHotelManagerPresenter
import kotlinx.android.synthetic.main.fragment_hotel_manager_info_update.*

class HotelManagerUpdateInfoFragment : BaseMvpFragment<HotelMyHotelManagerContract.View, HotelMyHotelManagerContract.Presenter>(), HotelMyHotelManagerContract.View {

    var id = ""
    override fun onSuccess(data: Any) {
        LogUtils.d(data.toString())
        when (data) {
            is HotelManagerList -> {
                // keep the manager whose id was passed in
                data.root.filter {
                    it.id == id
                }.forEach {
                    // If several entries match, the last one wins. If none match, root keeps its
                    // previous value and updateUI changes nothing.
                    root = it
                }
                updateUI()
            }
            else -> {
            }
        }
    }

    var root: HotelManagerList.RootBean? = null

    private fun updateUI() {
        // Until a matching manager has arrived there is nothing to show, so the fields are left as
        // they are.
        if (root == null) return
        info_account.setText(root!!.name.toString())
        info_name.setText(root!!.truename ?: "")
        info_qq.setText(root!!.qq ?: "")
        info_youxiang.setText(root!!.eamil ?: "")
    }

    companion object {
        fun getInstance(id: String): HotelManagerUpdateInfoFragment {
            val fragment = HotelManagerUpdateInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): HotelMyHotelManagerContract.Presenter = HotelMyHotelManagerPresenter()

    override fun initView(view: View) {
        super.initView(view)
        id = arguments!!.getString("id")
        bt_save.setOnClickListener {
            val nickname = info_name.text.toString()
            if (nickname.isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            if (root == null) return@setOnClickListener
            val qq = info_qq.text.toString()
            val email = info_youxiang.text.toString()
            // A null stored value never equals text read from a field. For example, truename null
            // with nickname "abc" counts as changed and is sent.
            if (root != null && root!!.truename == nickname &&
                    root!!.eamil == email &&
                    root!!.qq == qq) {
                showToast("用户数据未修改")
                return@setOnClickListener
            }
            val map = mutableMapOf<String, Any>()
            map["sonid"] = id
            // Account name and phone come from the loaded record rather than the form, because the
            // account field is disabled below.
            map["username"] = root!!.name
            map["userphone"] = root!!.phone
            map["nickname"] = nickname
            map["qq"] = qq
            map["email"] = email
            mPresenter?.editsoninfo(map)
        }
        info_account.isEnabled = false

    }


    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_manager_info_update

    override fun lazyLoad() {
        mPresenter?.hotelaccountList("0", "1", "")
    }

}
