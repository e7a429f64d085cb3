/*
 * Sends a reflet request for the given amount through the model from createModel and, via ss,
 * notifies the view with a reflet call that takes no arguments.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.RefletContract
import com.lanvibex.wanandroid.mvp.model.RefletModel

class RefletPresenter : BasePresenter<RefletContract.Model, RefletContract.View>()
    , RefletContract.Presenter {
    override fun createModel(): RefletContract.Model? {
        return RefletModel()
    }

    override fun reflet(amount: String) {
        mModel?.reflet(amount)?.ss(mModel, mView) {
            mView?.reflet()
        }
    }

}
