/*
 * Declares the MVP contract for creating and editing handwork and Ruzhu orders, plus looking up
 * rooms and room strategies for a date range. Presenter calls return nothing, and each Model
 * counterpart returns an Observable of HttpResult. The View has a success callback named after
 * each of the seven Presenter methods.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.RO.HotelOrderAddOrderRO
import com.lanvibex.wanandroid.model.VO.HotelRoomInfo
import com.lanvibex.wanandroid.model.VO.HotelRoomStrategy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.RoomInfo

import io.reactivex.Observable

interface HotelOrderAddHandwordOrderContract {
    interface Presenter : IPresenter<View> {
        fun queryRoominfo(hotelid: String, starttime: String, endtime: String)
        fun addHandwork(model: HotelOrderAddOrderRO)
        fun editHandwork(model: HotelOrderAddOrderRO)
        fun addRuzhu(model: HotelOrderAddOrderRO)
        fun editRuzhu(model: HotelOrderAddOrderRO)
        /**
         * roomstrategy takes the in and out dates together with a list of RoomInfo and yields a
         * list of HotelRoomStrategy.
         */
        fun roomstrategy(hotelid: String, indate: String, outdate: String, ids: List<RoomInfo>)
        /**
         * Presenter.onModifySuccess takes an order model and pairs with Model.onModifyOrder, not
         * with a same-named method. Its result is declared on the View as onModifySuccess(Any).
         */
        fun onModifySuccess(model: HotelOrderAddOrderRO)
    }

    interface Model : IModel {
        /**
         * The Model's queryRoominfo names its first parameter model, but it is a String in the
         * position of the Presenter's hotelid.
         */
        fun queryRoominfo(model: String, starttime: String, endtime: String): Observable<HttpResult<List<HotelRoomInfo>>>
        fun addHandwork(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>>
        fun editHandwork(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>>
        fun addRuzhu(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>>
        fun editRuzhu(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>>
        fun roomstrategy(hotelid: String, indate: String, outdate: String, ids: List<RoomInfo>): Observable<HttpResult<List<HotelRoomStrategy>>>
        fun onModifyOrder(model: HotelOrderAddOrderRO): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun onQueryRoominfoSuccess(data: List<HotelRoomInfo>)
        fun onAddHandworkSuccess(data: Any)
        fun onEditHandworkSuccess(data: Any)
        fun onEditRuzhuSuccess(data: Any)
        fun onAddRuzhuSuccess(data: Any)
        fun onQueryRoomStrategySuccess(data: List<HotelRoomStrategy>)
        fun onModifySuccess(data: Any)
    }
}
