/*
 * Fetches a hotel's stock calendar for the span from starttime to endtime, forwarding the three
 * strings unchanged to RetrofitHelper.service and returning its Observable of a
 * HotelOrderJinQiFangTaiVO list without subscribing.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelOrderJinQiFangTaiVO
import com.lanvibex.wanandroid.mvp.contract.HotelOrderJinQiFangTaiContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelOrderJinQiFangTaiModel : BaseModel(), HotelOrderJinQiFangTaiContract.Model {
    override fun stockcalendar(
        hotelid: String,
        starttime: String,
        endtime: String
    ): Observable<HttpResult<List<HotelOrderJinQiFangTaiVO>>> {
        return RetrofitHelper.service.stockcalendar(hotelid,starttime,endtime)
    }
}
