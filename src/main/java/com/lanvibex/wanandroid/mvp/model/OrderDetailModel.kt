/*
 * Handles data for the order detail screen. Most methods forward their arguments straight to the
 * shared service and return its Observable unsubscribed. Six of them, platformOrderDetail through
 * refund, make exactly the same service calls as OrderModel, so a change to one of those endpoints
 * affects both classes. updateTourInfo is the only method that reshapes its input before sending
 * it.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderDetailContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList
import com.lanvibex.wanandroid.mvp.model.bean.OrderMonthPage
import com.lanvibex.wanandroid.mvp.model.bean.PageOrder
import io.reactivex.Observable

class OrderDetailModel:BaseModel(),OrderDetailContract.Model {
    override fun postAccountList(sourceid: String, type: String, userid: String): Observable<HttpResult<IPageBaseBean<IMAccountList>>> {
        return RetrofitHelper.getService().postAccountList(sourceid,type,userid)
    }

    override fun postIsview(id: String, isView: String): Observable<HttpResult<Any>>{
        return RetrofitHelper.getService().postIsview(id,isView)
    }

    override fun updateTourInfo(id: String, tourname: String, tourphone: String): Observable<HttpResult<Any>> {
        // mutableMapOf keeps insertion order, so the request carries id first, then the two
        // tourinfo entries. For id "7", tourname "Li" and tourphone "138", the map is {id=7,
        // tourinfo[tourname]=Li, tourinfo[tourphone]=138}. The bracketed keys are sent as written,
        // so renaming them changes the field names in the request.
        val params = mutableMapOf<String, String>()
        params["id"] = id
        params["tourinfo[tourname]"] = tourname
        params["tourinfo[tourphone]"] = tourphone
        return RetrofitHelper.getService().updateTourInfo(params)
    }

    override fun getHotelPolicy(id: String): Observable<HttpResult<String>> {
        return RetrofitHelper.getService().getHotelPolicyContent(id)
    }

    override fun platformOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>> {
 return     RetrofitHelper.getService().platformOrderDetail(id)
    }

    /**
     * The caller builds this map, and nothing here adds, checks or removes entries.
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

    override fun refund(id: String, note: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().refund(id,note)
    }
}
