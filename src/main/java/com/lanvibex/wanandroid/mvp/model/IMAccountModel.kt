/*
 * Manages IM and child accounts: creating, blocking and unblocking user ids, setting status,
 * querying roles, and adding, editing and listing accounts. Most methods hand their arguments
 * straight to RetrofitHelper.service and return its Observable.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.IMAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData

import io.reactivex.Observable

class IMAccountModel : BaseModel(), IMAccountContract.Model {
    override fun createuserid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .createuserid(id)
    }

    override fun blockuserid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .blockuserid(id)
    }

    override fun unblockuserid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .unblockuserid(id)
    }


    /**
     * The status string is converted with toInt before the call. A non-numeric value such as "on"
     * throws NumberFormatException here, before any Observable is returned.
     */
    override fun userstatus(id: String, status: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .userstatus(id,status.toInt())
    }


    override fun queryRole(): Observable<HttpResult<List<OperatingPost>>> {
        return RetrofitHelper.service
                .rolequerylist()
    }

    /**
     * The caller builds the whole field map, and it is passed on as-is, with no keys added or
     * checked.
     */
    override fun add(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .tadduser(map)
    }

    /**
     * Editing uses the same map form as add, but sends it to teditsoninfo.
     */
    override fun edit(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .teditsoninfo(map)
    }

    override fun find(id: Int, map: Map<String, Any?>): Observable<HttpResult<ChildAccount>> {
        TODO("not implemented")
    }


    /**
     * Paging is by sourceid and page number p. This is the same service call that
     * LMainModel.queryList uses.
     */
    override fun queryList(sourceid: String, p: Int): Observable<HttpResult<PageData<ChildAccount>>> {
        return RetrofitHelper.service
            .getchildaccounts(sourceid,p)
    }
}
