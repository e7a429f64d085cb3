/*
 * Sends an online order's history lookup, price change and confirmation through
 * RetrofitHelper.service, building flat request maps for the last two. Nested fields are written
 * as bracketed keys such as priceinfo[money], with one map entry per leaf value, and each
 * Observable is returned without being subscribed.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelOrderConfirmOnlineContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelOrderConfirmOnlineModel : BaseModel(), HotelOrderConfirmOnlineContract.Model {
    override fun orderhistory(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.orderhistory(id)
    }

    override fun updateprice(
        id: String,
        type: String,
        money: String,
        remark: String
    ): Observable<HttpResult<Any>> {
        // All four keys are set even when an argument is an empty string, so the request always
        // carries the whole priceinfo group.
        var map = mutableMapOf<String, Any>()
        map["id"] = id
        map["priceinfo[type]"] = type
        map["priceinfo[money]"] = money
        map["priceinfo[remark]"] = remark
        return RetrofitHelper.service.updateprice(map)
    }

    override fun hotelOrderConfirm(
        id: String,
        paytype: String,
        radio: String,
        lasttime: String,
        paymark: String
    ): Observable<HttpResult<Any>> {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        map["cinfo[paytype]"] = paytype
        map["cinfo[other][radio]"] = radio
        map["cinfo[other][lasttime]"] = lasttime
        map["cinfo[other][paymark]"] = paymark
        return RetrofitHelper.service.hotelOrderConfirm(map)
    }
}
