/*
 * Reads and updates a hotel's settlement bank account and requests a code used when adding a bank
 * card. Each method forwards directly to RetrofitHelper.service and returns its Observable, so
 * nothing is cached or checked locally.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelSettlementAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelBankInfo
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelSettlementAccountModel : BaseModel(), HotelSettlementAccountContract.Model {


    override fun getHotelBank(hotelid: String): Observable<HttpResult<HotelBankInfo>> {
        return RetrofitHelper.service
                .getHotelBank(hotelid)
    }

    /**
     * All five strings, including code, are passed through in this order without any check that
     * they are non-empty.
     */
    override fun setSettlementAccount(hotelid: String, bankname: String, bankaddress: String, bankcard: String,code:String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .setSettlementAccount(hotelid,bankname, bankaddress, bankcard,code)
    }

    /**
     * Takes no hotel id, unlike the other two calls. The payload type is Any, so the caller reads
     * only success or failure.
     */
    override fun getAddBankCardCode(): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .getAddBankCardCode()
    }
}
