/*
 * Presenter for the TMain screen: each method asks the model for its request, and the block handed
 * to ss sends the response's data to the matching view method.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.TMainContract
import com.lanvibex.wanandroid.mvp.model.TmainModel

class TMainPresenter : BasePresenter<TMainContract.Model, TMainContract.View>(), TMainContract.Presenter {

    override fun createModel(): TMainContract.Model? = TmainModel()

    override fun getUser() {
        mModel?.getUser()?.ss(mModel, mView) {
            mView?.getUser(it.data)
        }
    }

    override fun travelInfo() {
        mModel?.travelInfo()?.ss(mModel, mView) {
            mView?.travelInfo(it.data)
        }
    }

    /**
     * With a null mModel, the ?. chain skips the request and the view is never told; getUser and
     * travelInfo behave the same way.
     */
    override fun setregid(id: String) {
        mModel?.setregid(id)?.ss(mModel, mView) {
            mView?.setregid()
        }
    }
}
