/*
 * Presenter that forwards registration-id and logout requests to a MainModel, chaining each
 * through the ss extension with both model and view passed in.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.MainContract
import com.lanvibex.wanandroid.mvp.model.MainModel

class MainPresenter : BasePresenter<MainContract.Model, MainContract.View>(), MainContract.Presenter {
    override fun setregid(id: String) {
        // The request is skipped if mModel is null, and the view callback is skipped if mView is
        // null.
        mModel?.setregid(id)?.ss(mModel, mView) {
            mView?.setregid()
        }
    }

    override fun createModel(): MainContract.Model? {
        return MainModel()
    }

    override fun logout() {
        mModel?.logout()?.ss(mModel, mView) {
            mView?.showLogoutSuccess(true)
        }
    }
}
