/*
 * Fetches a per-hotel calendar between starttime and endtime as a map of String keys to String
 * maps. The Presenter's starttime is handed back to View.show along with that map.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface TravelStockcalendarContract {

    interface Model : IModel {
        fun travelstockcalendar(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<Map<String, Map<String, String>>>>
    }

    interface View : IView {
        fun show(starttime: String, data: Map<String, Map<String, String>>)
    }

    interface Presenter : IPresenter<View> {
        fun travelstockcalendar(hotelid: String, starttime: String, endtime: String)
    }


}
