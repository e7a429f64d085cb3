/*
 * Groups the calls for hotel accounts: switching the operator, loading home and detail data,
 * listing accounts, logging out and payment. Each method delegates to one shared Retrofit service
 * method and returns its Observable without transformation, so errors and threading are handled by
 * the subscriber. Payment arguments come back as AliPayArgs or WXPayArgs for a given paytype and
 * ordersn, and checkispay takes a separate id.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.AliPayArgs
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelHomeLeft
import com.lanvibex.wanandroid.mvp.model.bean.HotelList
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXPayArgs

import io.reactivex.Observable

class HotelAccountModel : BaseModel(), HotelAccountContract.Model {
    override fun setoperate(hotelid: String, userid: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().setoperate(hotelid, userid)
    }

    override fun getHotelHomeList(hotelid: String): Observable<HttpResult<HotelHomeLeft>> {
        return RetrofitHelper.getService().getHotelHomeList(hotelid)
    }

    override fun getAlicode(paytype: String, ordersn: String): Observable<HttpResult<AliPayArgs>> {
        return RetrofitHelper.getService().getAlicode(paytype, ordersn)
    }

    /**
     * This calls the service's getcode and yields WXPayArgs, the counterpart to getAlicode
     * returning AliPayArgs for the same paytype and ordersn pair.
     */
    override fun testGetcode(paytype: String, ordersn: String): Observable<HttpResult<WXPayArgs>> {
        return RetrofitHelper.getService().getcode(paytype, ordersn)
    }

    override fun checkispay(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().checkispay(id)
    }

    override fun loginout(): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().loginout()
    }

    override fun getHotelById(hotelid: String): Observable<HttpResult<HotelDetail>> {
        return RetrofitHelper.getService().getHotelById(hotelid)
    }

    override fun showHotelaccount(): Observable<HttpResult<List<HotelList>>> {
        return RetrofitHelper.getService().hotelaccount()
    }
}
