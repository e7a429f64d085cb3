/*
 * Contract for two calendar requests for a hotel, one over a bgtime-to-endtime range and one for a
 * single day. Each returns a list wrapped in HttpResult and is mirrored by a Presenter method with
 * the same parameters.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarInit
import com.lanvibex.wanandroid.mvp.model.bean.RealorderCalendarbyDay
import io.reactivex.Observable

interface HotelRuzhuContract {
    interface Model : IModel {
        fun realordercalendarinit(
            hotelid: String,
            bgtime: String,
            endtime: String
        ): Observable<HttpResult<List<RealorderCalendarInit>>>

        fun realordercalendarbyday(
            hotelid: String,
            daytime: String
        ): Observable<HttpResult<List<RealorderCalendarbyDay>>>
    }

    interface View : IView {
        /**
         * Both callbacks take nullable lists, so an implementation must handle null separately
         * from an empty list.
         */
        fun onInitSuccess(data: List<RealorderCalendarInit>?)
        fun onByDaySuccess(data: List<RealorderCalendarbyDay>?)
    }

    interface Presenter : IPresenter<View> {
        fun realordercalendarinit(hotelid: String, bgtime: String, endtime: String)
        fun realordercalendarbyday(hotelid: String, daytime: String)
    }
}
