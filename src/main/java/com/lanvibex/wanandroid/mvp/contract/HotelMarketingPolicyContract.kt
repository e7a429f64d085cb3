/*
 * Declares the MVP contract for hotel marketing strategies and the hotel policy text. It has a
 * Presenter whose calls return nothing, a Model whose same-named calls return RxJava Observables
 * of HttpResult, and a View that receives the results. Each of the eight Presenter methods has a
 * Model method with the same parameters. Only queryHotelstrategy and getHotelstrategy have Fail
 * callbacks on the View; the other six report only success.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelMarketingPolicy
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelMarketingPolicyContract {
    interface Presenter : IPresenter<View> {
        fun queryHotelstrategy(sourceid: String, type: String)
        fun getHotelPolicyContent(hotelid: String)
        fun getHotelstrategy(sourceid: String, strategyid: String)
        fun updateHotelPolicyContent(hotelid: String, content: String)
        /**
         * The lumping and organization strategy calls differ only in the condition argument, which
         * the lumping ones carry. Each update variant is its add signature with a strategyid
         * inserted after type.
         */
        fun updateHotelLumpingStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String, condition: String)
        fun addHotelLumpingStrategy(sourceid: String, type: String, strategyname: String, price: String, condition: String)
        fun addHotelOrganizationStrategy(sourceid: String, type: String, strategyname: String, price: String)
        fun updateHotelOrganizationStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String)
    }

    interface Model : IModel {
        fun queryHotelstrategy(sourceid: String, type: String): Observable<HttpResult<List<HotelMarketingPolicy>>>
        /**
         * The policy content comes back as a plain String, and the View's
         * getHotelPolicyContentSuccess takes String?, so a null payload can reach the View.
         */
        fun getHotelPolicyContent(hotelid: String): Observable<HttpResult<String>>
        /**
         * getHotelstrategy is typed Any, so whoever handles getHotelstrategySuccess must cast or
         * parse the data itself.
         */
        fun getHotelstrategy(sourceid: String, strategyid: String): Observable<HttpResult<Any>>
        fun updateHotelPolicyContent(hotelid: String, content: String): Observable<HttpResult<Any>>
        fun updateHotelLumpingStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String, condition: String): Observable<HttpResult<Any>>
        fun addHotelLumpingStrategy(sourceid: String, type: String, strategyname: String, price: String, condition: String): Observable<HttpResult<Any>>
        fun addHotelOrganizationStrategy(sourceid: String, type: String, strategyname: String, price: String): Observable<HttpResult<Any>>
        fun updateHotelOrganizationStrategy(sourceid: String, type: String, strategyid: String, strategyname: String, price: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun queryHotelstrategySuccess(data: List<HotelMarketingPolicy>)
        fun queryHotelstrategyFail()
        fun getHotelPolicyContentSuccess(data: String?)
        fun getHotelstrategySuccess(data: Any?)
        fun getHotelstrategyFail()
        fun updateHotelPolicyContentSuccess()
        fun updateHotelLumpingStrategySuccess()
        fun addHotelLumpingStrategySuccess()
        fun addHotelOrganizationStrategySuccess()
        fun updateHotelOrganizationStrategySuccess()
    }
}
