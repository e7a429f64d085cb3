/*
 * Loads check-in order calendar data for a hotel, either for one day or for a span from a begin
 * time to an end time. Both methods pass their arguments straight to RetrofitHelper.service and
 * return its Observable of list results, so the caller subscribes and handles errors.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelRuzhuContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarInit
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarbyDay

import io.reactivex.Observable

class HotelRuzhuModel : BaseModel(), HotelRuzhuContract.Model {
    /**
     * A single day string selects the day, and the result is a list of RealorderCalendarbyDay
     * entries.
     */
    override fun realordercalendarbyday(hotelid:String, daytime:String): Observable<HttpResult<List<RealorderCalendarbyDay>>> {
        return RetrofitHelper.service
            .realordercalendarbyday(hotelid,daytime)
    }

    /**
     * bgtime and endtime are forwarded in that order, with no validation.
     */
    override fun realordercalendarinit(hotelid:String, bgtime:String,endtime:String): Observable<HttpResult<List<RealorderCalendarInit>>> {
        return RetrofitHelper.service
            .realordercalendarinit(hotelid,bgtime,endtime)
    }


}
