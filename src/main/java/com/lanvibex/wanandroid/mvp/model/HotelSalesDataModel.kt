/*
 * Requests hotel sales and statistics data. hotelreport packs its filters into one form-style map
 * before the call, while allhotelmetrics passes three plain arguments. Both return the service's
 * Observable unchanged.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelDataStatisticsVO
import com.lanvibex.wanandroid.model.VO.HotelSalasDataVO
import com.lanvibex.wanandroid.mvp.contract.HotelSalesDataContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelSalesDataModel : BaseModel(), HotelSalesDataContract.Model {

    override fun hotelreport(
            hotelid:String,
            metricstype:String,
            sourcename:String,
            bgtime:String,
            endtime:String,
        p:String
    ): Observable<HttpResult<HotelDataStatisticsVO>> {
        // mutableMapOf gives a LinkedHashMap, so the entries keep their insertion order. The six
        // keys are distinct, so no put overwrites another.
        val hashMap = mutableMapOf<String, String>()
        hashMap.put("hotelid",hotelid)
        hashMap.put("p",p)
        // The filter fields are nested under bracketed keys. For example, metricstype "1" becomes
        // the entry "data[metricstype]" → "1", while hotelid and p stay top-level.
        hashMap.put("data[metricstype]",metricstype)
        hashMap.put("data[sourcename]",sourcename)
        hashMap.put("data[bgtime]",bgtime)
        hashMap.put("data[endtime]",endtime)
        return RetrofitHelper.service
                .hotelreport(hashMap)
    }


    /**
     * Unlike hotelreport, this call takes a single selecttime instead of a begin and end pair.
     */
    override fun allhotelmetrics(
            hotelid: String,
            type: String,
            selecttime: String
    ): Observable<HttpResult<HotelSalasDataVO>> {
        return RetrofitHelper.service
                .allhotelmetrics(hotelid, type, selecttime)
    }


}
