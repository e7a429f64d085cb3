/*
 * Declares the MVP contract for one hotel order's detail screen, with separate detail fetches and
 * View callbacks for real, inside and platform orders. It also covers actions such as realcheck,
 * realtour, cancelling, refuse, the refund calls, postIsview, modifyPrice, updateTourInfo and
 * postAccountList. Each of the fourteen Presenter methods has a same-named Model method that
 * returns an Observable of HttpResult.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.model.VO.InsideOrderDetail
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.model.VO.RealOrderDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.IMAccountList

import io.reactivex.Observable

interface HotelOrderDetailActContract {
    interface Presenter : IPresenter<View> {

        fun realdetail(id: String)
        fun insideOrderDetail(id: String)
        fun platformOrderDetail(id: String)
        /**
         * realcheck, realtour and insidecancel are keyed by ordersn, while the detail fetches,
         * refuse and the refund calls take id, so callers must pass the matching identifier.
         */
        fun realcheck(ordersn: String)
        fun realtour(ordersn: String, tourname: String, tourphone: String)
        fun insidecancel(ordersn: String)
        /**
         * The two signatures name the same String differently: id here and ordersn in the Model's
         * realordercancel.
         */
        fun realordercancel(id: String)
        fun refuse(id: String, refusereason: String)
        fun refundagree(id: String)
        fun refundrefuse(id: String)
        fun postIsview(id: String, isView: String)
        /**
         * modifyPrice takes a Map<String, String> of fields instead of fixed parameters, so its
         * key names are not checked at compile time.
         */
        fun modifyPrice(map: Map<String, String>)
        fun updateTourInfo(id: String, tourname: String, tourphone: String)
        fun postAccountList(sourceid: String, type: String, userid: String)
    }

    interface Model : IModel {
        fun realdetail(id: String): Observable<HttpResult<RealOrderDetail>>
        fun insideOrderDetail(id: String): Observable<HttpResult<InsideOrderDetail>>
        fun platformOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>>
        fun realcheck(ordersn: String): Observable<HttpResult<Any>>
        fun realtour(ordersn: String, tourname: String, tourphone: String): Observable<HttpResult<Any>>
        fun insidecancel(ordersn: String): Observable<HttpResult<Any>>
        fun realordercancel(ordersn: String): Observable<HttpResult<Any>>
        fun refuse(id: String, refusereason: String): Observable<HttpResult<Any>>
        fun refundagree(id: String): Observable<HttpResult<Any>>
        fun refundrefuse(id: String): Observable<HttpResult<Any>>
        fun postIsview(id: String, isView: String): Observable<HttpResult<Any>>
        fun modifyPrice(map: Map<String, String>): Observable<HttpResult<Any>>
        fun updateTourInfo(id: String, tourname: String, tourphone: String): Observable<HttpResult<Any>>
        fun postAccountList(sourceid: String, type: String, userid: String): Observable<HttpResult<IPageBaseBean<IMAccountList>>>
    }

    /**
     * The three detail callbacks take typed results, while the action callbacks take Any.
     * postIsview and modifyPrice reuse the Presenter names here but receive the result instead of
     * sending the request.
     */
    interface View : IView {
        fun onRuzhuSuccess(data: RealOrderDetail)
        fun onHandworkSuccess(data: InsideOrderDetail)
        fun onPlatformSuccess(data: PlatformOrderDetail)
        fun onRealordercancel(data: Any)
        fun onInsidecancel(data: Any)
        fun onRefundagree(data: Any)
        fun onRefundrefuse(data: Any)
        fun postIsview(data: Any)
        fun modifyPrice(data: Any)
        fun onUpdateTourInfo(data: Any)
    }
}
