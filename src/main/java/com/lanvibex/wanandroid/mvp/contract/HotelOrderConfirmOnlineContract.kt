/*
 * Declares the MVP contract for confirming an online hotel order, updating its price and reading
 * its history. All three Model calls return an Observable of HttpResult<Any>, so the payload's
 * shape is left to whoever handles it.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelOrderConfirmOnlineContract {
    interface Presenter : IPresenter<View> {
        /**
         * Every argument here is a String, including money in updateprice, so no numeric format is
         * checked by the compiler.
         */
        fun hotelOrderConfirm(id: String, paytype: String, radio: String, lasttime: String, paymark: String)
        fun updateprice(id: String, type: String, money: String, remark: String)
        fun orderhistory(id: String)
    }

    interface Model : IModel {
        fun hotelOrderConfirm(id: String, paytype: String, radio: String, lasttime: String, paymark: String): Observable<HttpResult<Any>>
        fun updateprice(id: String, type: String, money: String, remark: String): Observable<HttpResult<Any>>
        fun orderhistory(id: String): Observable<HttpResult<Any>>
    }

    /**
     * The one-argument onConfirmSuccess has a default body that drops its data and calls the
     * no-argument form. An implementer that overrides only onConfirmSuccess() therefore also
     * reacts to history results, but sees that data only by overriding the one-argument form.
     */
    interface View : IView {
        /**
         * Called when hotelOrderConfirm or updateprice succeeds.
         */
        fun onConfirmSuccess()

        /**
         * Called with orderhistory's entries (each a time and a content).
         */
        fun onConfirmSuccess(data: Any?) = onConfirmSuccess()
    }
}
