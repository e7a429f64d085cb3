/*
 * Declares the contract for hotel account operations: listing hotels, loading a hotel's home data
 * and details, assigning an operator, checking payment state, fetching payment arguments and
 * logging out. The eight Model calls return different result types, but the View has only
 * onSuccess(Any) and onError(). A View therefore has to tell results apart by their runtime type
 * or by which request it made last.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs
import io.reactivex.Observable

interface HotelAccountContract {

    interface View : IView {
        /**
         * Receives every successful result as Any, whichever request produced it.
         */
        fun onSuccess(data: Any)

        fun onError()
    }


    interface Model : IModel {
        fun showHotelaccount(): Observable<HttpResult<List<HotelList>>>
        fun getHotelHomeList(hotelid: String): Observable<HttpResult<HotelHomeLeft>>
        fun getHotelById(hotelid: String): Observable<HttpResult<HotelDetail>>
        fun setoperate(hotelid: String,userid:String): Observable<HttpResult<Any>>
        fun checkispay(id: String): Observable<HttpResult<Any>>
        /**
         * Returns WXPayArgs for the given paytype and ordersn, while getAlicode takes the same
         * arguments but returns AliPayArgs.
         */
        fun testGetcode(paytype: String,ordersn:String): Observable<HttpResult<WXPayArgs>>
        fun getAlicode(paytype: String,ordersn:String): Observable<HttpResult<AliPayArgs>>
        fun loginout(): Observable<HttpResult<Any>>
    }


    interface Presenter : IPresenter<View> {
        fun showHotelaccount()
        fun getHotelHomeList(hotelid: String)
        fun getHotelById(hotelid: String)
        fun setoperate(hotelid: String,userid:String)
        fun checkispay(id: String)
        fun testGetcode(paytype: String,ordersn:String)
        fun getAlicode(paytype: String,ordersn:String)
        fun loginout()
    }
}
