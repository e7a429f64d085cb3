/*
 * Defines the MVP contract for loading the list of hotel service facilities: queryservice on the
 * Presenter pairs with a Model call returning an Observable of HttpResult, and the View receives
 * the list through onSuccess.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelEdit3AddContract {

    interface Presenter : IPresenter<View> {
        fun queryservice()
    }

    interface Model : IModel {
        fun queryservice(): Observable<HttpResult<List<HotelServiceFacility>>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: List<HotelServiceFacility>)
    }
}
