/*
 * Reads and sets message scene settings. Two setters send a list of id strings, and one query
 * returns the current Sence. All three delegate to RetrofitHelper.service.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.MsgContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Sence

import io.reactivex.Observable

class MsgModel : BaseModel(),MsgContract.Model {


    /**
     * The list goes through unchanged. An empty list is still sent as a request.
     */
    override fun setImsence(ids: List<String>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .setimsence(ids)
    }

    /**
     * Same list shape as setImsence, but it goes to setsence.
     */
    override fun setsence(ids: List<String>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .setsence(ids)
    }

    /**
     * Takes no arguments and returns a single Sence, not a list.
     */
    override fun querysence(): Observable<HttpResult<Sence>> {
        return RetrofitHelper.service
                .querysence()
    }
}
