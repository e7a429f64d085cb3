/*
 * Loads the user through an UpdateInfoModel and sends edited profile fields back to it, relaying
 * each reply to the view via ss.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.UpdateInfoContract
import com.lanvibex.wanandroid.mvp.model.UpdateInfoModel

class UpdateInfoPresenter : BasePresenter<UpdateInfoContract.Model, UpdateInfoContract.View>(),
        UpdateInfoContract.Presenter {
    override fun getUser() {
        mModel?.apply {
            getUser()?.ss(mModel, mView) {
                mView?.getUser(it.data)
            }
        }
    }

    /**
     * The callback ignores the reply and always reports true, unlike UpdatePassPresenter, which
     * tests success().
     */
    override fun updateInfo(nickname: String,qq: String,weixin: String,email: String) {
        mModel?.apply {
            updateInfo(nickname, qq, weixin, email)?.ss(mModel, mView) {
                mView?.updateInfo(true)
            }
        }
    }

    override fun createModel(): UpdateInfoContract.Model? {
        return UpdateInfoModel()
    }
}
