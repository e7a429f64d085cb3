/*
 * Presenter that loads the service list through queryservice. The response data goes to the view's
 * onSuccess; a failed response shows its message as a toast and makes no view call.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelEdit3AddContract
import com.lanvibex.wanandroid.mvp.model.HotelEdit3AddModel

class HotelEdit3AddPresenter
    : BasePresenter<HotelEdit3AddContract.Model, HotelEdit3AddContract.View>()
    , HotelEdit3AddContract.Presenter {

    override fun queryservice() {
        mModel?.queryservice()?.ss(mModel, mView) {
            if (it.success()) {
                mView?.onSuccess(it.data)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    // Supplies the concrete model behind HotelEdit3AddContract.Model.
    override fun createModel(): HotelEdit3AddContract.Model? {
        return HotelEdit3AddModel()
    }
}
