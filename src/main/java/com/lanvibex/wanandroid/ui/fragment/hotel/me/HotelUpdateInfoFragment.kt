/*
 * Edits the user's nickname, QQ, WeChat and email. lazyLoad asks the presenter for the user, and
 * getUser fills the form and records a snapshot in user. The save button validates the input,
 * skips unchanged data, stores the new values in pendingUser and calls the presenter. updateInfo
 * moves pendingUser into user when the save succeeds.
 */
package com.lanvibex.wanandroid.ui.fragment.hotel.me

import android.view.View

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdateInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import com.lanvibex.wanandroid.mvp.model.bean.UserInfoEasy
import com.lanvibex.wanandroid.mvp.presenter.UpdateInfoPresenter
import com.lanvibex.wanandroid.utils.Preference
import kotlinx.android.synthetic.main.fragment_hotel_info_update.*

/**
 * @desc: 修改资料
 */
class HotelUpdateInfoFragment : BaseMvpFragment<UpdateInfoContract.View, UpdateInfoContract.Presenter>(), UpdateInfoContract.View {
    // Backed by the Preference delegate under the key "username" with default "".
    private var user_name by Preference("username", "")
    // Snapshot of the values last loaded or saved, used to detect unchanged input. It stays null
    // until getUser receives data.
    var user: UserInfoEasy? = null
    // Holds the values being sent until updateInfo reports the outcome.
    private var pendingUser: UserInfoEasy? = null
    companion object {
        fun getInstance(): HotelUpdateInfoFragment {
           val fragment = HotelUpdateInfoFragment()
            return fragment
        }
    }
    override fun getUser(data: UserInfo?) {
        hideLoading()
        // A null result only hides the loading indicator, leaving the form empty and user null.
        if(data==null) return
        info_account.setText(data.user_name)
        info_name.setText(data.nick_name)
        info_qq.setText(data.user_qq)
        info_weixin.setText(data.user_weixin)
        info_youxiang.setText(data.user_email)
        user=UserInfoEasy(data.nick_name,data.user_qq,data.user_weixin,data.user_email)
    }
    override fun createPresenter(): UpdateInfoContract.Presenter {
        return UpdateInfoPresenter()
    }

    override fun updateInfo(success: Boolean) {
        hideLoading()
        // On failure user keeps the older values, so the same input is not treated as unchanged.
        if (success) user = pendingUser
        showToast("修改成功")
    }

    override fun initView(view: View) {
        super.initView(view)
        bt_save.setOnClickListener {
            val nickname = info_name.text.toString()
            // Only the name is required. QQ, WeChat and email may be empty.
            if (nickname.isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            val qq = info_qq.text.toString()
            val weixin = info_weixin.text.toString()
            val eamil = info_youxiang.text.toString()
            // Skips the request when all four fields match the last loaded or successfully saved values.
            if (user != null) {
                // Exact string comparison: "Tom " and "Tom" count as a change.
                if(user!!.nick_name ==nickname && user!!.user_email ==eamil && user!!.user_weixin ==weixin && user!!.user_qq==qq){
                    showToast("用户数据未修改")
                    return@setOnClickListener
                }
            }
            // The snapshot is replaced only after a successful update, so a failed save can be
            // retried.
            pendingUser =UserInfoEasy(nickname,qq,weixin,eamil)

            // hideLoading in updateInfo closes this indicator.
            showLoading()
            mPresenter!!.updateInfo(nickname,qq,weixin,eamil)
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_hotel_info_update

    override fun lazyLoad() {
        mPresenter!!.getUser()
    }
}
