/*
 * Passes account and menu requests from the view to the model and reports results back to the
 * view. Each method chains the model call through ss with mModel and mView. On success() it calls
 * a view success method. Otherwise it only calls hideLoading and shows no message. setregid,
 * loginout and getmenus all report through the same onSuccess(String), so the passed text is the
 * only thing that tells them apart.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelMeContract
import com.lanvibex.wanandroid.mvp.model.HotelMeModel
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderRO

class HotelMePresenter : BasePresenter<HotelMeContract.Model, HotelMeContract.View>(), HotelMeContract.Presenter {
    override fun setregid( id: String) {
        mModel?.setregid(id)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.onSuccess("")
            } else {

                mView?.hideLoading()
            }
        })
    }

    override fun postAboutOrder(bean: AboutOrderRO) {
        // The reply data goes to a separate callback, onSuccessAboutOrderRes, rather than the
        // shared onSuccess.
        mModel?.postAboutOrder(bean)?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.onSuccessAboutOrderRes(it.data)
            } else {

                mView?.hideLoading()
            }
        })
    }

    override fun loginout() {
        mModel?.loginout()?.ss(mModel, mView, action = {
            if (it.success()) {
                mView?.onSuccess("退出登录")
            } else {

                mView?.hideLoading()
            }
        })
    }

    override fun getmenus() {
        mModel?.getmenus()?.ss(mModel, mView, action = {
            if (it.success()) {
                // A null data becomes an empty string before it reaches onSuccess.
                mView?.onSuccess(it.data?:"")
            } else {
                mView?.hideLoading()
            }
        })
    }

    override fun createModel(): HotelMeContract.Model {
        return HotelMeModel()
    }
}
