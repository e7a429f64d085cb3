/*
 * Handles data for the order list. Every method forwards its arguments to the shared service and
 * returns the Observable unsubscribed. All six methods also appear in OrderDetailModel with
 * identical service calls, so the two classes must be kept in step when an endpoint changes.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import io.reactivex.Observable

class OrderModel : BaseModel(), OrderContract.Model {

    override fun platformOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>> {
        return RetrofitHelper.getService().platformOrderDetail(id)
    }

    /**
     * Every request value comes from the caller's map; this method adds no defaults.
     */
    override fun querylistbyuser(map: Map<String, Any>): Observable<HttpResult<PageOrder>> {
        return RetrofitHelper.getService().querylistbyuser(map)
    }

    override fun othercalendar(map: Map<String, Any>): Observable<HttpResult<List<OrderMonthPage>>> {
        return RetrofitHelper.getService().othercalendar(map)
    }

    override fun ordercancel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().ordercancel(id)
    }

    override fun refundcancel(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().refundcancel(id)
    }

    /**
     * note is passed as given alongside id, with no length or emptiness check here.
     */
    override fun refund(id: String, note: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().refund(id, note)
    }
}
