/*
 * Handles role data for the presenter side of OperatingPostContract. Each method passes its
 * arguments unchanged to the shared Retrofit service and returns that call's Observable without
 * subscribing, so the caller decides when the request runs.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.OperatingPostContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import io.reactivex.Observable

class OperatindPostModel:BaseModel(),OperatingPostContract.Model {
    override fun add(rolename: String, codes: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().roleadd(rolename,codes)
    }

    /**
     * This works like add with roleid placed first. The argument order must match roleedit's
     * parameters: all three are plain Strings, so a swap would still compile.
     */
    override fun edit(roleid: String, rolename: String, codes: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().roleedit(roleid,rolename,codes)
    }

    override fun find(roleid: String): Observable<HttpResult<OperatingPost>> {
        return RetrofitHelper.getService().getRoleDetail(roleid)
    }

    override fun queryList(): Observable<HttpResult<List<OperatingPost>>> {
        return RetrofitHelper.getService().rolequerylist()
    }

    override fun getprivilege(): Observable<HttpResult<List<Privileg>>> {
       return RetrofitHelper.getService().getprivilege()
    }
}
