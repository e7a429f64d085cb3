/*
 * Passes a hotel id and a start and end time unchanged to the service's travelstockcalendar call
 * and returns its Observable, whose data maps string keys to maps of string pairs.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.TravelStockcalendarContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class TravelStockcalendarModel : BaseModel(), TravelStockcalendarContract.Model {

  override fun travelstockcalendar(hotelid: String,starttime:String,endtime:String): Observable<HttpResult<Map<String,Map<String,String>>>> {
    return RetrofitHelper.getService().travelstockcalendar(hotelid,starttime, endtime)
  }




}
