/*
 * Handles data for the recharge flow. Each method forwards its arguments unchanged to the shared
 * service and returns the Observable unsubscribed. Its getAlicode, pay and checkPay share names
 * and signatures with PayModel but call getAlipay, getpay and checkpay, so edits to one class's
 * endpoints do not carry over to the other.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.RechargeContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import io.reactivex.Observable

class RechargeModel:BaseModel(), RechargeContract.Model{
    override fun getAlicode(paytype: String, ordersn: String): Observable<HttpResult<AliPayArgs>> {
            return RetrofitHelper.getService().getAlipay(paytype,ordersn)
    }

    override fun recharge(amount: String, paycode: String): Observable<HttpResult<Any>> {
        // amount and paycode stay Strings, and no parsing happens here.
        return RetrofitHelper.getService().recharge(amount,paycode)
    }

    override fun pay(paytype: String, ordersn: String): Observable<HttpResult<WXPayArgs>> {
        return RetrofitHelper.getService().getpay(paytype,ordersn)
    }

    override fun checkPay(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().checkpay(id)
    }

}
