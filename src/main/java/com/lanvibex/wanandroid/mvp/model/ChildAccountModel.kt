/*
 * Forwards child-account operations (status change, add, edit, role list and paged listing) to the
 * shared Retrofit service and returns each Observable as is. The edit and role calls use the same
 * service methods as ChildAccountEditModel.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.ChildAccountContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData

import io.reactivex.Observable

class ChildAccountModel : BaseModel(), ChildAccountContract.Model {
    override fun userstatus(id: String, status: String): Observable<HttpResult<Any>> {
        // status arrives as a String and is converted with toInt, so a non-numeric value throws
        // NumberFormatException right here, before any Observable is returned.
        return RetrofitHelper.getService().userstatus(id, status.toInt())
    }

    override fun add(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().tadduser(map)
    }


    override fun queryRole(): Observable<HttpResult<List<OperatingPost>>> {
        return RetrofitHelper.getService().rolequerylist()
    }


    override fun edit(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().teditsoninfo(map)
    }

    override fun find(id: Int, map: Map<String, Any>): Observable<HttpResult<ChildAccount>> {
        TODO("not implemented")
    }

    override fun queryList(sourceid: String, p: Int): Observable<HttpResult<PageData<ChildAccount>>> {
        // sourceid and p are passed through unchecked, so page bounds are left to the service.
        return RetrofitHelper.getService().getchildaccounts(sourceid, p)
    }

}
