/*
 * Declares the MVP contract for a hotel's stock calendar: the Presenter asks for a date range, the
 * Model returns an Observable of HttpResult holding a list of HotelOrderJinQiFangTaiVO, and the
 * View receives that list.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelOrderJinQiFangTaiVO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelOrderJinQiFangTaiContract {
    interface Presenter : IPresenter<View> {
        fun stockcalendar(hotelid: String, starttime: String, endtime: String)
    }

    interface Model : IModel {
        fun stockcalendar(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<List<HotelOrderJinQiFangTaiVO>>>
    }

    interface View : IView {
        fun onStockCalendarSuccess(data: List<HotelOrderJinQiFangTaiVO>)
    }
}
