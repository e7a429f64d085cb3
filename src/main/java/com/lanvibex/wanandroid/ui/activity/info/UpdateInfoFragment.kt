/*
 * Shows the user's profile in editable fields and saves changes through an MVP presenter. lazyLoad
 * asks the presenter for the profile, and the presenter answers through getUser, which caches the
 * data in user and fills the fields. Save checks that a name was entered and skips the request
 * when nothing differs from user; otherwise it calls the presenter's updateInfo. The presenter's
 * updateInfo callback copies the field text back into user, so the unchanged-check compares
 * against the last saved values.
 */
package com.lanvibex.wanandroid.ui.activity.info

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.base.BaseMvpFragment
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.mvp.contract.UpdateInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import com.lanvibex.wanandroid.mvp.presenter.UpdateInfoPresenter
import com.lanvibex.wanandroid.utils.Preference
import android.view.View
import kotlinx.android.synthetic.main.fragment_info_update.*

class UpdateInfoFragment : BaseMvpFragment<UpdateInfoContract.View, UpdateInfoContract.Presenter>(), UpdateInfoContract.View {


    // Backed by the Preference delegate under key "username" with an empty default; used here only
    // to prefill the account field.
    private var user_name: String by Preference("username", "")
    override fun showLoading() {

    }

    // Last profile received; it stays null until getUser gets non-null data, and while it is null
    // every save goes to the presenter.
    var user: UserInfo? = null

    companion object {
        fun getInstance(): UpdateInfoFragment {
            val instance = UpdateInfoFragment()
            return instance
        }
    }

    // Null data returns at once, leaving both user and the fields untouched.
    override fun getUser(data: UserInfo?) {
        data?.let {
            user = data
        } ?: return
        info_account.setText(data.user_name)
        info_name.setText(data.nick_name)
        info_qq.setText(data.user_qq)
        info_weixin.setText(data.user_weixin)
        info_youxiang.setText(data.user_email)
    }

    override fun createPresenter(): UpdateInfoContract.Presenter {
        return UpdateInfoPresenter()
    }

    // Syncs user with what was just saved, so pressing save again without edits hits the "no
    // change" toast; if user is null, the assignments are skipped.
    override fun updateInfo(success: Boolean) {
        user?.nick_name = info_name.text.toString()
        user?.user_qq = info_qq.text.toString()
        user?.user_weixin = info_weixin.text.toString()
        user?.user_email = info_youxiang.text.toString()
        showToast("修改成功")
    }

    override fun initView(view: View) {
        super.initView(view)
        info_account.setText(user_name)
        bt_save.setOnClickListener {
            val name = info_name.text.toString()
            if (name.isEmpty()) {
                showToast("请输入姓名")
                return@setOnClickListener
            }
            val qq = info_qq.text.toString()
            val weixin = info_weixin.text.toString()
            val youxiang = info_youxiang.text.toString()
            //如果没有修改个人资料则 提示
            if(user!=null){
                user?.let {
                    user ?: throw NullPointerException()
                }?.nick_name?.let {
                    if (it == name) {
                        user?.let {
                            user ?: throw NullPointerException()
                        }?.user_email?.let {
                            if (it == youxiang) {
                                user?.let {
                                    user ?: throw NullPointerException()
                                }?.user_qq?.let {
                                    if (it == qq && user?.user_weixin == weixin) {
                                        showToast("您的资料没有变化")
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only the name is required; qq, weixin and email are sent even when empty.
            mPresenter!!.updateInfo(name, qq, weixin, youxiang)
        }
    }

    fun initDate() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_info_update
    }

    // Starts the profile fetch; the result comes back through getUser.
    override fun lazyLoad() {
        mPresenter!!.getUser()
    }
}
