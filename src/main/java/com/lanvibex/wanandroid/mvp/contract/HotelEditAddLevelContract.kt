/*
 * Defines the MVP contract for loading a hotel's room list and for adding or updating a member
 * level strategy, named by strategyname, with prices given as a list of String maps. Every Model
 * call returns an RxJava Observable of HttpResult.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelEditAddLevelContract {
    interface Presenter : IPresenter<View> {
        fun roomIndex(hotelid: String)
        /**
         * The Model versions of both level calls add a type Int parameter that these Presenter
         * signatures lack, so whatever implements the Presenter has to supply that value itself.
         */
        fun addMemberLevel(sourceid: String, strategyname: String, price: List<Map<String,String>>)
        fun updateMemberLevelInfo(sourceid: String, strategyid: String, strategyname: String, price: List<Map<String,String>>)
    }

    interface Model : IModel {
        fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>>
        fun addMemberLevel(sourceid: String, type: Int, strategyname: String, price: List<Map<String,String>>): Observable<HttpResult<Any>>
        fun updateMemberLevelInfo(sourceid: String, type: Int, strategyid: String, strategyname: String, price: List<Map<String,String>>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: Any)
        fun addMemberLevelSuccess()
        fun updateMemberLevelInfoSuccess()

    }
}
