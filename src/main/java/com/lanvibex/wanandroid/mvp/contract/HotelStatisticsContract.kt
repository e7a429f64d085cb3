/*
 * Contract for paged hotel statistics. requestStatistics takes the same six arguments on the Model
 * and on the Presenter. The Model's PageData of HotelStatistics matches the nullable page that
 * showStatistics accepts.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelStatistics
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import io.reactivex.Observable

interface HotelStatisticsContract {
    interface Model : IModel {
        /**
         * Arguments are positional, and metricstype, hotelname, bgtime, endtime and userid are all
         * Strings, so reordering them still compiles.
         */
        fun requestStatistics(
            p: Int,
            metricstype: String,
            hotelname: String,
            bgtime: String,
            endtime: String,
            userid: String
        ): Observable<HttpResult<PageData<HotelStatistics>>>
    }

    interface View : IView {
        /**
         * Has no Model counterpart.
         */
        fun scrollToTop()

        /**
         * Must handle a null page, as well as an empty page.
         */
        fun showStatistics(data: PageData<HotelStatistics>?)
    }

    interface Presenter : IPresenter<View> {
        fun requestStatistics(
            p: Int,
            metricstype: String,
            hotelname: String,
            bgtime: String,
            endtime: String,
            userid: String
        )
    }
}
