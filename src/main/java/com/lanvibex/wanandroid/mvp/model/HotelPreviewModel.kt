package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.contract.HotelPreviewContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PictureData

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
        val map = mutableMapOf<String, Any>()
        map["hotelid"] = hotelid
        map["indate"] = indate
        map["outdate"] = outdate
        // The last two characters of each date are the day of month
        val indateDay = indate.substring(indate.length - 2, indate.length).toInt()
        // toInt throws if either date's last two characters are not digits, and substring throws
        // on a string shorter than two characters.
        val outdateDay = outdate.substring(outdate.length - 2, outdate.length).toInt()
       for (id in ids){
           // For example, an indate ending 08 and an outdate ending 10 add two keys per id, for
           // days 8 and 9, each set to 0. If outdate's day is not after indate's, no roominfo keys
           // are added.
           for(i in 0 until outdateDay-indateDay){
               map["roominfo[${indate.substring(0,indate.length-2)}${indateDay+i}][$id]"] = 0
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
