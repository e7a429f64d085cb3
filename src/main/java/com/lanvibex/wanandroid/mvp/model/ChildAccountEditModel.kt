/*
 * Forwards child-account info edits, password changes and the role list lookup to the shared
 * Retrofit service; both maps pass through unchanged, so their keys must already match what
 * teditsoninfo and tupdatesonpwd expect.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.ChildAccountEditContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost

import io.reactivex.Observable

class ChildAccountEditModel : BaseModel(), ChildAccountEditContract.Model {
    override fun editInfo(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().teditsoninfo(map)
    }

    override fun editpass(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().tupdatesonpwd(map)
    }


    override fun queryRole(): Observable<HttpResult<List<OperatingPost>>> {
        return RetrofitHelper.getService().rolequerylist()
    }
}
