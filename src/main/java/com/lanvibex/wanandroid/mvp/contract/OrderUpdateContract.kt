/*
 * Loads one order's detail for editing and submits changes as a free-form map. getOrderDetail
 * feeds View.showDetail and modifyOrder feeds View.update, which gets only a Boolean. The map's
 * keys are chosen entirely by the caller, and nothing in these interfaces checks them.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface OrderUpdateContract {

    interface Model : IModel {

        /*订单详情*/
        fun getOrderDetail(id:String): Observable<HttpResult<PlatformOrderDetail>>
        /*修改订单*/
        fun modifyOrder(map: Map<String, Any>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun showDetail(data: PlatformOrderDetail)
        fun update(data: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getOrderDetail(id: String)
        fun modifyOrder(map: Map<String, Any>)
    }
}
