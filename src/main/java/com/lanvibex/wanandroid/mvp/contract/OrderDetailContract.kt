/*
 * Extends the order calls for a detail screen. Besides listing, cancelling and refunding, it edits
 * the tour contact, fetches an account list, posts a view flag and loads the hotel cancellation
 * notice. Presenter methods mirror the Model's and return Unit, so outcomes reach the screen only
 * through View callbacks. Unlike OrderContract, this Presenter's othercalendar takes no key, yet
 * View.othercalendar still expects one.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder

import io.reactivex.Observable

interface OrderDetailContract {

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
        fun platformOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>>
        /*修改订单*/
        fun updateTourInfo(id: String, tourname: String, tourphone: String): Observable<HttpResult<Any>>

        fun postAccountList(sourceid: String, type: String, userid: String): Observable<HttpResult<IPageBaseBean<IMAccountList>>>


        /**
         * isView travels as a String, and View.postIsview receives the raw Any payload rather than
         * a Boolean.
         */
        fun postIsview(id: String, isView: String): Observable<HttpResult<Any>>

        /**
         * 获取取消订单的提示
         */
        fun getHotelPolicy(id: String): Observable<HttpResult<String>>

    }

    interface View : IView {
        /*成交订单*/
        fun querylistbyuser(data: PageOrder, status: String)
        /*取消订单*/
        fun ordercancel(data: Boolean)
        /*申请取消*/
        fun refund(data: Boolean)
        /*撤回申请*/
        fun refundcancel(data: Boolean)
        /*月份订单*/
        fun othercalendar(data: List<OrderMonthPage>, key: String)

        fun showDetail(data: PlatformOrderDetail)

        /**
         * The tour edit collapses its reply to a Boolean, in the same way as the cancel and refund
         * callbacks.
         */
        fun updateTourInfo(data: Boolean)

        fun postIsview(data: Any)

        /**
         * 获取取消订单的提示
         */
        fun getHotelPolicy(data: String?)

        fun scrollToTop()
    }

    interface Presenter : IPresenter<View> {
        /*成交订单*/
        fun querylistbyuser(map: Map<String, Any>)
        /*取消订单*/
        fun ordercancel(id: String)
        /*申请取消*/
        fun refund(id: String, note: String)
        /*撤回申请*/
        fun refundcancel(id: String)
        /*月份订单*/
        fun othercalendar(map: Map<String, Any>)

        fun platformOrderDetail(id: String)

        /**
         * tourname and tourphone go to the Model together with the order id, and the outcome comes
         * back through View.updateTourInfo as a Boolean.
         */
        fun updateTourInfo(id: String, tourname: String, tourphone: String)

        fun postAccountList(sourceid: String, type: String, userid: String)


        fun postIsview(id: String, isView: String)

        /**
         * 获取取消订单的提示
         */
        fun getHotelPolicy(id: String)

    }
}
