/*
 * Builds order-list queries for one hotel, platform orders through querylistbyhotel and inside
 * orders through insideorderlist, and returns the service's Observable unsubscribed. Both put
 * hotelid and p at the top level and every filter under data[...]; they differ only in that the
 * platform list also sends stype and status.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.OrderHandworkList
import com.lanvibex.wanandroid.model.VO.OrderPlatformList
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelOrderDetailModel : BaseModel(), HotelOrderDetailContract.Model {
    override fun querylistbyhotel(
        hotelid: String,
        p: String,
        stype: String,
        datetype: String,
        begintime: String,
        endtime: String,
        groupno: String,
        name: String,
        ordersn: String,
        status: String
    ): Observable<HttpResult<IPageBaseBean<OrderPlatformList>>> {
        // Every key is added whatever its value, so an unused filter is sent as an empty string
        // rather than left out, and the map always holds ten entries.
        val map = mutableMapOf<String, Any>()
        map["hotelid"] = hotelid
        map["p"] = p
        map["data[stype]"] = stype
        map["data[datetype]"] = datetype
        map["data[begintime]"] = begintime
        map["data[endtime]"] = endtime
        map["data[groupno]"] = groupno
        map["data[name]"] = name
        map["data[ordersn]"] = ordersn
        map["data[status]"] = status
        return RetrofitHelper.service.querylistbyhotel(map)
    }

    override fun insideorderlist(
        hotelid: String,
        p: String,
        datetype: String,
        begintime: String,
        endtime: String,
        groupno: String,
        name: String,
        ordersn: String
    ): Observable<HttpResult<IPageBaseBean<OrderHandworkList>>> {
        // Same layout as querylistbyhotel without stype and status, giving eight entries.
        val map = mutableMapOf<String, Any>()
        map["hotelid"] = hotelid
        map["p"] = p
        map["data[datetype]"] = datetype
        map["data[begintime]"] = begintime
        map["data[endtime]"] = endtime
        map["data[groupno]"] = groupno
        map["data[name]"] = name
        map["data[ordersn]"] = ordersn
        return RetrofitHelper.service.insideorderlist(map)
    }

}
