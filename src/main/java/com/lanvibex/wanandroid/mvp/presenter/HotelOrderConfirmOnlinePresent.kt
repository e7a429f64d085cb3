/*
 * Sends order history, price change and payment confirmation requests for a hotel order and
 * reports the outcome to the view. Each method forwards its arguments to the model, passes the
 * result to ss with mModel and mView, and shows the server message as a toast whether or not the
 * call succeeds. Only a successful result also triggers the view's onConfirmSuccess.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.model.HotelOrderConfirmOnlineModel

class HotelOrderConfirmOnlinePresent :
    BasePresenter<HotelOrderConfirmOnlineContract.Model, HotelOrderConfirmOnlineContract.View>(),
    HotelOrderConfirmOnlineContract.Presenter {

    /**
     * Unlike the other two requests, this one passes the returned data to onConfirmSuccess rather
     * than calling it with no argument.
     */
    override fun orderhistory(id: String) {
        mModel?.orderhistory(id)?.ss(
            mModel,
            mView
        ) {
            // A failed result shows the server message.
            if (it.success()) {
                mView?.onConfirmSuccess(it.data)
                ToastUtils.showShort(it.msg)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * All four strings reach the model as given, so money is not parsed or range-checked here.
     */
    override fun updateprice(id: String, type: String, money: String, remark: String) {
        mModel?.updateprice(id, type, money, remark)?.ss(
            mModel,
            mView
        ) {
            if (it.success()) {
                mView?.onConfirmSuccess()
                ToastUtils.showShort(it.msg)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * The five strings are forwarded positionally, so their order must match the model's
     * hotelOrderConfirm signature.
     */
    override fun hotelOrderConfirm(
        id: String,
        paytype: String,
        radio: String,
        lasttime: String,
        paymark: String
    ) {
        mModel?.hotelOrderConfirm(id, paytype, radio, lasttime, paymark)?.ss(
            mModel,
            mView
        ) {
            if (it.success()) {
                mView?.onConfirmSuccess()
                ToastUtils.showShort(it.msg)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }


    override fun createModel(): HotelOrderConfirmOnlineContract.Model? {
        return HotelOrderConfirmOnlineModel()
    }
}
