/*
 * Presenter whose model is a WallerModel; getWaller hands the model's request, the model, the view
 * and a callback to ss, and the callback passes the reply's data to showWaller.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.WallerContract
import com.lanvibex.wanandroid.mvp.model.WallerModel

class WallerPresenter : BasePresenter<WallerContract.Model, WallerContract.View>(), WallerContract.Presenter {
    override fun createModel(): WallerContract.Model? {
        return WallerModel()
    }

    override fun getWaller() {
        // If mModel is null, nothing is requested and showWaller is not called.
        mModel?.getWaller()?.ss(mModel, mView) {
            mView?.showWaller(it.data)
        }
    }

}
