/*
 * Gathers the requests behind order details for real, inside and platform orders: loading details,
 * cancelling, refunding, refusing, changing prices or guest info, marking an order viewed and
 * listing accounts. Each method calls the RetrofitHelper.service method of the same name; refuse,
 * updateTourInfo and realtour first pack their arguments into a String map with bracketed keys.
 * Every method returns the service's Observable unsubscribed, so nothing is sent until a caller
 * subscribes.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.InsideOrderDetail
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.model.VO.RealOrderDetail
import com.lanvibex.wanandroid.mvp.contract.HotelOrderDetailActContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList

import io.reactivex.Observable

class HotelOrderDetailActModel : BaseModel(), HotelOrderDetailActContract.Model {
    /**
     * Unlike the other map-based calls here, the caller builds this map, so its key names are not
     * checked in this class.
     */
    override fun modifyPrice(map: Map<String, String>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.modifyPrice(map)
    }

    override fun postAccountList(
        sourceid: String,
        type: String,
        userid: String
    ): Observable<HttpResult<IPageBaseBean<IMAccountList>>> {
        return RetrofitHelper.service.postAccountList(sourceid, type, userid)
    }

    override fun postIsview(id: String, isView: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.postIsview(id, isView)
    }

    override fun refuse(id: String, refusereason: String): Observable<HttpResult<Any>> {
        // The reason is nested under cinfo, the same group name HotelOrderConfirmOnlineModel uses
        // for its payment fields.
        var map = mutableMapOf<String, String>()
        map["id"] = id
        map["cinfo[refusereason]"] = refusereason
        return RetrofitHelper.service.refuse(map)
    }

    override fun updateTourInfo(
        id: String,
        tourname: String,
        tourphone: String
    ): Observable<HttpResult<Any>> {
        // tourinfo[...] here and data[...] in realtour carry the same guest name and phone under
        // different group names, one keyed by id and the other by ordersn, so the two maps are not
        // interchangeable.
        var map = mutableMapOf<String, String>()
        map["id"] = id
        map["tourinfo[tourname]"] = tourname
        map["tourinfo[tourphone]"] = tourphone
        return RetrofitHelper.service.updateTourInfo(map)
    }

    override fun refundagree(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.refundagree(id)
    }

    override fun refundrefuse(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.refundrefuse(id)
    }

    /**
     * Takes the order number, not the id that the other cancel and refund calls in this class
     * take.
     */
    override fun insidecancel(ordersn: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.insidecancel(ordersn)
    }

    override fun realcheck(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.realcheck(id)
    }

    override fun realtour(
        ordersn: String,
        tourname: String,
        tourphone: String
    ): Observable<HttpResult<Any>> {
        var map = mutableMapOf<String, String>()
        map["ordersn"] = ordersn
        map["data[tourname]"] = tourname
        map["data[tourphone]"] = tourphone
        return RetrofitHelper.service.realtour(map)
    }

    override fun realordercancel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.realordercancel(id)
    }

    override fun realdetail(id: String): Observable<HttpResult<RealOrderDetail>> {
        return RetrofitHelper.service.realdetail(id)
    }

    override fun insideOrderDetail(id: String): Observable<HttpResult<InsideOrderDetail>> {
        return RetrofitHelper.service.insideOrderDetail(id)
    }

    override fun platformOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>> {
        return RetrofitHelper.service.platformOrderDetail(id)
    }
}
