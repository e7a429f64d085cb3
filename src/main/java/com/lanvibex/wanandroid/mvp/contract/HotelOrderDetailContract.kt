/*
 * Declares the MVP contract for the hotel order lists: OrderHandworkList pages through
 * insideorderlist and OrderPlatformList pages through querylistbyhotel, both with filters. Each
 * Model call returns an Observable of HttpResult wrapping an IPageBaseBean page. The View gets one
 * success callback per list.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.OrderHandworkList
import com.lanvibex.wanandroid.model.VO.OrderPlatformList
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelOrderDetailContract {
    interface Presenter : IPresenter<View> {
        /**
         * Every filter, including the page number p, is a String; insideorderlist takes eight of
         * them.
         */
        fun insideorderlist(hotelid: String, p: String, datetype: String, begintime: String,
                             endtime: String, groupno: String, name: String, ordersn: String)

        /**
         * querylistbyhotel adds stype after p and status at the end of the insideorderlist
         * filters, giving ten Strings. Because all ten share one type, swapped arguments still
         * compile, so the order must match the Model signature by hand.
         */
        fun querylistbyhotel(hotelid: String, p: String, stype: String, datetype: String, begintime: String,
                              endtime: String, groupno: String, name: String, ordersn: String, status: String)
    }

    interface Model : IModel {
        fun insideorderlist(hotelid: String, p: String, datetype: String, begintime: String,
                             endtime: String, groupno: String, name: String, ordersn: String): Observable<HttpResult<IPageBaseBean<OrderHandworkList>>>

        fun querylistbyhotel(hotelid: String, p: String, stype: String, datetype: String, begintime: String,
                              endtime: String, groupno: String, name: String, ordersn: String, status: String): Observable<HttpResult<IPageBaseBean<OrderPlatformList>>>
    }

    interface View : IView {
        fun onHandworkSuccess(data: IPageBaseBean<OrderHandworkList>)
        fun onPlatformSuccess(data: IPageBaseBean<OrderPlatformList>)
    }
}
