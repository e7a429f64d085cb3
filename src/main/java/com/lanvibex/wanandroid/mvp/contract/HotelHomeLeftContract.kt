/*
 * Defines the MVP contract for registering an id through setregid, logging out, and loading a
 * hotel's HotelHomeLeft data and room list. Every Model call returns an Observable of HttpResult,
 * and the View has a single onSuccess callback whose argument is typed Any.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelHomeLeftContract {
    interface Presenter : IPresenter<View> {
        fun setregid(id: String)
        fun loginout()
        fun getHotelHomeList(hotelid: String)
        fun roomIndex(hotelid: String)
    }

    interface Model : IModel {
        fun setregid(id: String): Observable<HttpResult<Any>>
        fun loginout(): Observable<HttpResult<Any>>
        fun getHotelHomeList(hotelid: String): Observable<HttpResult<HotelHomeLeft>>
        fun roomIndex(hotelid: String): Observable<HttpResult<List<HotelHouseListVO>>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: Any)
    }
}
