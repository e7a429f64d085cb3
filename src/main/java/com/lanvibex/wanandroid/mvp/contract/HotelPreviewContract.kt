/*
 * Declares the three MVP roles for hotel preview data. The Model exposes five RxJava Observable
 * requests keyed by hotelid, and each wraps its payload in HttpResult. The Presenter mirrors each
 * request with the same parameters but no return value. Only room info and room strategy have
 * typed View callbacks.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PictureData
import io.reactivex.Observable

interface HotelPreviewContract {
    interface Model : IModel {
        fun querypics(hotelid: String): Observable<HttpResult<List<PictureData>>>
        fun getPolicy(hotelid: String): Observable<HttpResult<String>>
        fun querystrategy(hotelid: String, type: String): Observable<HttpResult<List<HotelMarketingPolicy>>>
        fun queryRoominfo(hotelid: String, starttime: String, endtime: String): Observable<HttpResult<List<HotelRoomInfo>>>
        /**
         * ids is a list of Strings, and indate and outdate are plain Strings, so no date format is
         * checked at compile time.
         */
        fun roomstrategy(hotelid: String, indate: String, outdate: String, ids: List<String>): Observable<HttpResult<List<HotelRoomStrategy>>>
    }

    interface View : IView {
        /**
         * The pictures, policy and marketing-policy payloads have no typed callback. If they
         * arrive here, an implementation has to tell List<PictureData>, String and
         * List<HotelMarketingPolicy> apart by runtime type.
         */
        fun onSuccess(data: Any)

        fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>)

        fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>)
    }

    interface Presenter : IPresenter<View> {
        fun querypics(hotelid: String)
        fun getPolicy(hotelid: String)
        fun querystrategy(hotelid: String, type: String)
        fun queryRoominfo(hotelid: String, starttime: String, endtime: String)
        fun roomstrategy(hotelid: String, indate: String, outdate: String, ids: List<String>)  //房间策略
    }
}
