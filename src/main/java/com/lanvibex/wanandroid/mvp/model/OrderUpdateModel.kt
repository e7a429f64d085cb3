/*
 * Loads and saves an order for editing. getOrderDetail reuses the platformOrderDetail service call
 * that OrderModel and OrderDetailModel also use, and modifyOrder sends a caller-built map as it
 * is. Both return their Observables unsubscribed.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.PlatformOrderDetail
import com.lanvibex.wanandroid.mvp.contract.OrderUpdateContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class OrderUpdateModel: BaseModel(), OrderUpdateContract.Model  {
    override fun modifyOrder(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().modifyOrder(map)
    }

    override fun getOrderDetail(id: String): Observable<HttpResult<PlatformOrderDetail>> {
        return RetrofitHelper.getService().platformOrderDetail(id)
    }
}
