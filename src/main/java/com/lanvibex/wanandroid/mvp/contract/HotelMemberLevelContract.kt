/*
 * Declares the MVP contract for listing and deleting hotel member levels and for loading a hotel's
 * room list through roomIndex. Presenter calls return nothing, the Model returns Observables of
 * HttpResult, and results reach the View through its callbacks.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelMemberLevelContract {
    interface Presenter : IPresenter<View> {
        fun getMemberLevelList(sourceid: String)
        fun roomIndex(hotelid: String)
        fun deleteMemberLevel(sourceid: String, strategyid: String)
    }

    interface Model : IModel {
        /**
         * The Model's getMemberLevelList takes an extra Int type that the Presenter version lacks,
         * so the presenter must supply that value itself.
         */
        fun getMemberLevelList(sourceid: String, type: Int): Observable<HttpResult<List<HotelMemberLevel>>>
        fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>>
        fun deleteMemberLevel(sourceid: String, strategyid: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun getMemberLevelListSuccess(data: List<HotelMemberLevel>)
        fun deleteMemberLevelSuccess()
        fun onSuccess(data: Any)
    }
}
