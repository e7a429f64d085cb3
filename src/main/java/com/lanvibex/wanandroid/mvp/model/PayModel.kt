/*
 * Handles payment data for PayContract and is declared open so it can be subclassed. Each method
 * forwards to the shared service and returns the Observable unsubscribed. RechargeModel has
 * getAlicode, pay and checkPay with the same signatures, but those call getAlipay, getpay and
 * checkpay instead, so the two classes are not interchangeable.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.PayContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.SelfPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import io.reactivex.Observable

open class PayModel : BaseModel(), PayContract.Model {
    override fun getSelfPay(paytype: String, ordersn: String): Observable<HttpResult<SelfPayArgs>> {

        return RetrofitHelper.getService().getMyselfPay(paytype,ordersn)
    }

    override fun selfPay(url: String, map: Map<String, String>): Observable<HttpResult<Any>> {
       return RetrofitHelper.getService().selfPay(url,map)
    }

    override fun getAlicode(paytype: String, ordersn: String): Observable<HttpResult<AliPayArgs>> {

            return RetrofitHelper.getService().getAlicode(paytype,ordersn)

    }

    override fun pay(paytype: String, ordersn: String): Observable<HttpResult<WXPayArgs>> {
        // This two-argument getcode is a different overload from the one-argument getcode(phone)
        // used in RegisterModel.
        return RetrofitHelper.getService().getcode(paytype, ordersn)
    }

    override fun checkPay(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().checkispay(id)
    }
}
