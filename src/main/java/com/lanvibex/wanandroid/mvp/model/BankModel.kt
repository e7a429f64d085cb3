/*
 * Wraps three endpoints of the shared Retrofit service for reading a Bank record, requesting a
 * code and updating the bank details, returning each service Observable unchanged to the caller.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.BankContract
import com.lanvibex.wanandroid.mvp.model.bean.Bank
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.RequestBody

class BankModel : BaseModel(), BankContract.Model {
    override    fun getBank(): Observable<HttpResult<Bank>> {
        return RetrofitHelper.getService().getbank()
    }

    /**
     * Each string becomes its own text/plain RequestBody, passed to editbank in the order name,
     * address, card, code, so swapping arguments sends values under the wrong parts.
     */
    override   fun updateBank(bankname: String, bankaddress: String, bankcard: String, code: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().editbank(
                RequestBody.create(MediaType.parse("text/plain"), bankname),
                RequestBody.create(MediaType.parse("text/plain"), bankaddress),
                RequestBody.create(MediaType.parse("text/plain"), bankcard),
                RequestBody.create(MediaType.parse("text/plain"), code)
        )
    }

    override   fun getcode(): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().getupdatebankcode()
    }
}
