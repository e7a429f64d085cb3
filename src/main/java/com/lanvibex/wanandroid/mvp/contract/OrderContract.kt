/*
 * Wires the order screens: paged deal orders, cancelling, refund requests and their withdrawal,
 * per-month order lists and one order's detail. Presenter methods take the Model's arguments but
 * return Unit, so results reach the screen only through the View callbacks. The cancel, refund and
 * withdrawal actions surface there only as a Boolean.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder

import io.reactivex.Observable

interface OrderContract {

    interface Model : IModel {

        /*成交订单*/
        fun querylistbyuser(map: Map<String, Any>): Observable<HttpResult<PageOrder>>
        /*取消订单*/
        fun ordercancel(id: String): Observable<HttpResult<Any>>
        /*申请取消*/
        fun refund(id: String, note: String): Observable<HttpResult<Any>>
        /*撤回申请*/
        fun refundcancel(id: String): Observable<HttpResult<Any>>
        /*月份订单*/
        fun othercalendar(map: Map<String, Any>): Observable<HttpResult<List<OrderMonthPage>>>
        /*订单详情*/
        fun platformOrderDetail(id:String): Observable<HttpResult<PlatformOrderDetail>>
    }

    interface View : IView {
        fun scrollToTop()
        /*成交订单*/
        fun querylistbyuser(data: PageOrder, status:String)
        /*取消订单*/
        fun ordercancel(data: Boolean)
        /*申请取消*/
        fun refund(data: Boolean)
        /*撤回申请*/
        fun refundcancel(data: Boolean)
        /*月份订单*/
        fun othercalendar(data: List<OrderMonthPage>, key: String)

        fun showDetail(data: PlatformOrderDetail)
    }

    interface Presenter : IPresenter<OrderContract.View> {
        /*成交订单*/
        fun querylistbyuser(map: Map<String, Any>)
        /*取消订单*/
        fun ordercancel(id: String)
        /*申请取消*/
        fun refund(id: String, note: String)
        /*撤回申请*/
        fun refundcancel(id: String)
        /*月份订单*/
        fun othercalendar(map: Map<String, Any>, key: String)

        fun platformOrderDetail(id: String)
    }
}
