/*
 * Offers a recharge call for an amount and a pay code, beside payment calls that have the same
 * shape as PayContract's: pay yields WXPayArgs, getAlicode yields AliPayArgs and checkPay queries
 * an id.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs

import io.reactivex.Observable

interface RechargeContract {

    interface Model : IModel {
        fun recharge(amount: String, paycode: String): Observable<HttpResult<Any>>
        fun pay(paytype: String, ordersn: String): Observable<HttpResult<WXPayArgs>>
        fun getAlicode(paytype: String, ordersn: String): Observable<HttpResult<AliPayArgs>>
        fun checkPay(id: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /**
         * Model.recharge declares HttpResult<Any>, yet this callback takes a String, so the
         * payload has to be converted or cast before it is passed on.
         */
        fun recharge(data: String)
        fun onPaySuccess(data: WXPayArgs)
        fun onAliPaySuccess(data: AliPayArgs)
        fun onCheckSuccess(data: Any)
    }

    interface Presenter : IPresenter<View> {
        /*amount 充值金额 paycode 支付方式*/
        fun recharge(amount: String, paycode: String)

        /*支付信息*/
        fun pay(paytype: String, ordersn: String)

        /*阿里支付信息*/
        fun getAlicode(paytype: String, ordersn: String)

        /*查看订单是否支付成功*/
        fun checkPay(id: String)
    }
}
