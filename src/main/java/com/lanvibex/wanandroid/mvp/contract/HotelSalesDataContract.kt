/*
 * Contract for hotel sales figures. allhotelmetrics fetches one HotelSalasDataVO for a type and
 * selected time. hotelreport fetches one HotelDataStatisticsVO for a metrics type, a source and a
 * time range. Both results reach the View through a single untyped onSuccess.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelDataStatisticsVO
import com.lanvibex.wanandroid.model.VO.HotelSalasDataVO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * Declared as a class rather than an interface, but it has no members of its own, so the nested
 * interfaces are used by qualified name without any instance.
 */
class HotelSalesDataContract {
    interface Model : IModel {
        fun allhotelmetrics(hotelid: String, type: String, selecttime: String): Observable<HttpResult<HotelSalasDataVO>>
        fun hotelreport(
            hotelid: String,
            metricstype: String,
            sourcename: String,
            bgtime: String,
            endtime: String,
            p: String
        ): Observable<HttpResult<HotelDataStatisticsVO>>

    }

    interface View : IView {
        /**
         * One callback serves both requests, so an implementation must tell HotelSalasDataVO and
         * HotelDataStatisticsVO apart by runtime type.
         */
        fun onSuccess(data: Any)
    }

    interface Presenter : IPresenter<View> {
        fun allhotelmetrics(hotelid: String, type: String, selecttime: String)
        fun hotelreport(
            hotelid: String,
            metricstype: String,
            sourcename: String,
            bgtime: String,
            endtime: String,
            p: String        )
    }
}
