/*
 * Fetches and settles a hotel's orders by turning each call into one request on the service from
 * RetrofitHelper.getService() and handing the resulting Observable straight back to the caller.
 * The class keeps no state, so its methods can be called in any order. Paging, errors and
 * unwrapping the HttpResult are left to whoever subscribes.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.IPageBaseBean
import com.lanvibex.wanandroid.mvp.contract.HotelBillManageContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelOrder
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelBillManageModel:BaseModel(), HotelBillManageContract.Model {
    /**
     * The id list is forwarded as given, so its order and any repeated ids reach the service
     * unchanged.
     */
    override fun commitSettlement(hotelid: String, ids: List<String>): Observable<HttpResult<String>> {
        return  RetrofitHelper.getService().commitSettlement(hotelid,ids);
    }

    override fun searchOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String): Observable<HttpResult<IPageBaseBean<HotelOrder>>> {
        return  RetrofitHelper.getService().searchOrderSettlementList(hotelid,billsn,p,isfinish);

    }

    override fun getOutstandingOrder(hotelid: String, p: Int): Observable<HttpResult<IPageBaseBean<HotelOrder>>> {
        return  RetrofitHelper.getService().getOutstandingOrder(hotelid,p);

    }

    override fun getSettledOrder(hotelid: String, p: Int): Observable<HttpResult<IPageBaseBean<HotelOrder>>> {
        return  RetrofitHelper.getService().getSettledOrder(hotelid,p);
    }

    /**
     * Takes the same four arguments as searchOrderSettlementList but calls a different service
     * method, so the two are not interchangeable.
     */
    override fun getOrderSettlementList(hotelid: String, billsn: String, p: Int, isfinish: String): Observable<HttpResult<IPageBaseBean<HotelOrder>>> {
        return  RetrofitHelper.getService().getOrderSettlementList(hotelid,billsn,p,isfinish);

    }


}
