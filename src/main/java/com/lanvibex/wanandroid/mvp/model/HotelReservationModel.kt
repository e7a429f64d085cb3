/*
 * Fetches hotel reservation calendar data for the reservation screen: one day's detail, a
 * room-stock calendar over a date range, and a month of calendar detail. Each method forwards its
 * string arguments unchanged to the matching call on RetrofitHelper.service and returns that
 * Observable, so subscribing, threading and error handling are left to the caller.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.CalendarDetailVO
import com.lanvibex.wanandroid.mvp.contract.HotelReservationContract
import com.lanvibex.wanandroid.mvp.model.bean.CalendarDay
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendar

import io.reactivex.Observable

class HotelReservationModel : BaseModel(), HotelReservationContract.Model {

    /**
     * The lookup is keyed by hotel id plus one day string, and the day's format is not checked
     * before it is sent.
     */
    override fun calendardaydetail(hotelid: String, daytime: String): Observable<HttpResult<CalendarDay>> {
        return RetrofitHelper.service
                .calendardaydetail(hotelid, daytime)
    }

    /**
     * Start and end bound the range. The server gets them as given, with no check here that start
     * comes before end.
     */
    override fun roomstockcalendar(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<List<RoomStockCalendar>>> {
        return RetrofitHelper.service
                .roomstockcalendar(hotelid, starttime, endtime)
    }

    /**
     * Year and month go as two separate strings rather than one date value.
     */
    override fun calendardetail(hotelid: String, year: String, month: String): Observable<HttpResult<List<CalendarDetailVO>>> {
        return RetrofitHelper.service
                .calendardetail(hotelid, year, month)
    }
}
