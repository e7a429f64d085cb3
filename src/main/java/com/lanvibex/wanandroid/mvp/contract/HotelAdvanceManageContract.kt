/*
 * Declares the MVP contract for reading and writing a hotel's advance settings: the Presenter
 * takes the calls, the Model returns RxJava Observables wrapping HttpResult, and the View receives
 * the outcome.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelPrepaid
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelAdvanceManageContract {
    interface Presenter : IPresenter<View> {
        fun getAdvanceSetting(hotelid: String)
        fun setAdvanceSetting(hotelid: String, copen: String, aopen: String)
    }

    interface Model : IModel {
        fun getAdvanceSetting(hotelid: String): Observable<HttpResult<HotelPrepaid>>
        /**
         * Writing yields HttpResult<Any>, and the matching View callback setAdvanceSetting takes
         * no arguments, so only completion reaches the screen.
         */
        fun setAdvanceSetting(hotelid: String, copen: String, aopen: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun getAdvanceSettingSuccess(data: HotelPrepaid?)
        fun getAdvanceSettingFail()
        fun setAdvanceSetting()
    }
}
