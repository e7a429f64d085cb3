/*
 * Requests payment parameters for an order number by pay type and lets the caller check a payment.
 * Three routes exist: pay yields WXPayArgs, getAlicode yields AliPayArgs and getSelfPay yields
 * SelfPayArgs, and each is handed to its own View callback. selfPay and checkPay report back with
 * an untyped payload.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.SelfPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs

import io.reactivex.Observable

/**
 * 支付
 */
interface PayContract {

    interface Model : IModel {
        fun pay(paytype: String, ordersn: String): Observable<HttpResult<WXPayArgs>>
        fun getAlicode(paytype: String, ordersn: String): Observable<HttpResult<AliPayArgs>>
        fun checkPay(id: String): Observable<HttpResult<Any>>
        fun getSelfPay(paytype: String, ordersn: String): Observable<HttpResult<SelfPayArgs>>
        /**
         * The url comes from the caller, and the form fields go as a String-to-String map; the
         * reply reaches View.onSelfPaySuccess as a nullable Any.
         */
        fun selfPay(url: String, map: Map<String, String>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun onPaySuccess(data: WXPayArgs)
        fun onAliPaySuccess(data: AliPayArgs)
        fun onCheckSuccess(data: Any)
        fun onSelfPayAragsSuccess(data: SelfPayArgs)
        fun onSelfPaySuccess(data: Any?)
    }

    interface Presenter : IPresenter<View> {
        fun pay(paytype: String, ordersn: String)
        fun getAlicode(paytype: String, ordersn: String)
        fun checkPay(id: String)
        fun getSelfPay(paytype: String, ordersn: String)
        fun selfPay(url: String, map: Map<String, String>)
    }
}
