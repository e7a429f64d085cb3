/*
 * Contract for calendar lookups per hotel: month-level details by year and month, one day's
 * detail, and room stock over a start-to-end range. Each Model Observable is paired with a
 * same-named Presenter method and with a View success callback typed to the unwrapped payload.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.CalendarDetailVO
import com.lanvibex.wanandroid.mvp.model.bean.CalendarDay
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RoomStockCalendar
import io.reactivex.Observable

interface HotelReservationContract {
    interface Model : IModel {
        /**
         * year and month are Strings, so their format is not checked here.
         */
        fun calendardetail(hotelid: String, year: String, month: String): Observable<HttpResult<List<CalendarDetailVO>>>
        /**
         * Unlike the other two requests, this one yields a single CalendarDay rather than a list.
         */
        fun calendardaydetail(hotelid: String, daytime: String): Observable<HttpResult<CalendarDay>>
        fun roomstockcalendar(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<List<RoomStockCalendar>>>
    }

    interface View : IView {
        fun onDetailSuccess(data: List<CalendarDetailVO>)

        fun onDaySuccess(data: CalendarDay)

        fun onRoomStockSuccess(data: List<RoomStockCalendar>)
    }

    interface Presenter : IPresenter<View> {
        fun calendardetail(hotelid: String, year: String, month: String)
        fun calendardaydetail(hotelid: String, daytime: String)
        fun roomstockcalendar(hotelid: String, starttime: String, endtime: String)
    }
}
