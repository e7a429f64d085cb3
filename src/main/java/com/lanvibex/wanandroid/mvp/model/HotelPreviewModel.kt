/*
 * Loads what a hotel preview shows: marketing strategies, room information for a date span, policy
 * text and pictures, each by forwarding to RetrofitHelper.service. Only roomstrategy does work of
 * its own, turning a stay and a list of room ids into a flat map with one roominfo entry per night
 * and room. All methods return the service's Observable without subscribing.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.contract.HotelPreviewContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import com.lanvibex.wanandroid.utils.TimeUtil

import io.reactivex.Observable

class HotelPreviewModel : BaseModel(), HotelPreviewContract.Model {

    override fun querystrategy(
        hotelid: String,
        type: String
    ): Observable<HttpResult<List<HotelMarketingPolicy>>> {
        return RetrofitHelper.service.queryHotelstrategy(hotelid, type)
    }

    override fun roomstrategy(
        hotelid: String,
        indate: String,
        outdate: String,
        ids: List<String>
    ): Observable<HttpResult<List<HotelRoomStrategy>>> {
        // With ids "5" and "8" and a three-night stay, the map ends with nine entries: hotelid,
        // indate, outdate and six roominfo keys. An empty ids list sends only the first three, and
        // a repeated id writes the same keys again and adds nothing.
        val map = mutableMapOf<String, Any>()
        map["hotelid"] = hotelid
        map["indate"] = indate
        map["outdate"] = outdate
       for (id in ids){
           // One key per night and id, each set to 0: an indate of March 30th and an outdate of
           // April 2nd add the keys for March 30th and 31st and April 1st.
           for(day in TimeUtil.getDiffDateList(indate, outdate)){
               map["roominfo[$day][$id]"] = 0
           }
       }
        return RetrofitHelper.service.roomstrategy(map)
    }

    override fun queryRoominfo(
        hotelid: String,
        starttime: String,
        endtime: String
    ): Observable<HttpResult<List<HotelRoomInfo>>> {
        return RetrofitHelper.service.queryRoominfo(hotelid,starttime,endtime)
    }

    override fun getPolicy(hotelid: String): Observable<HttpResult<String>> {
        return RetrofitHelper.service.getHotelPolicyContent(hotelid)
    }

    override fun querypics(hotelid: String): Observable<HttpResult<List<PictureData>>> {
        return RetrofitHelper.service.querypics(hotelid)
    }


}
