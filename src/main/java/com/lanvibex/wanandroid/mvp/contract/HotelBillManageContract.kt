/*
 * Defines the MVP contract for hotel billing: listing outstanding and settled orders, listing or
 * searching a settlement by billsn and isfinish, and committing a settlement for a set of order
 * ids. Each Model call returns an RxJava Observable over HttpResult, and the list calls carry an
 * IPageBaseBean of HotelOrder that the View receives through its own success callback.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrder
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelBillManageContract {
    interface Presenter : IPresenter<View> {
        fun getOutstandingOrder(hotelid: String, p: Int)
        fun getSettledOrder(hotelid: String, p: Int)
        fun getOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String)
        /**
         * Shares getOrderSettlementList's parameters and result type but has its own Model method
         * and View callback, searchOrderSettlementListSuccess, whose page argument is non-null.
         */
        fun searchOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String)
        /**
         * ids names the orders to settle; the Model answers with a String payload, matching the
         * String that commitSettlementSuccess takes.
         */
        fun commitSettlement(hotelid: String, ids: List<String>)
    }

    interface Model : IModel {
        fun getOutstandingOrder(hotelid: String, p: Int): Observable<HttpResult<IPageBaseBean<HotelOrder>>>
        fun getSettledOrder(hotelid: String, p: Int): Observable<HttpResult<IPageBaseBean<HotelOrder>>>
        fun getOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String): Observable<HttpResult<IPageBaseBean<HotelOrder>>>
        fun searchOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String): Observable<HttpResult<IPageBaseBean<HotelOrder>>>
        fun commitSettlement(hotelid: String, ids: List<String>): Observable<HttpResult<String>>

    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun getOutstandingOrderSuccess(data: IPageBaseBean<HotelOrder>)
        fun getSettledOrderSuccess(data: IPageBaseBean<HotelOrder>)
        /**
         * Only this list callback takes a nullable page, so an implementing View must handle data
         * being null here, unlike the other list callbacks.
         */
        fun getOrderSettlementListSuccess(data: IPageBaseBean<HotelOrder>?)
        fun searchOrderSettlementListSuccess(data: IPageBaseBean<HotelOrder>)
        fun commitSettlementSuccess(data: String)

    }
}
