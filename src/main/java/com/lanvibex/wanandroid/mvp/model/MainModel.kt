/*
 * Gives the main screen push-id registration and logout, the same two service calls that
 * LHomeModel and LMainModel also reach.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.MainContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

/**
 * Description:MainModel
 */
class MainModel : BaseModel(), MainContract.Model {

    /**
     * The id is sent unchanged to setregid.
     */
    override fun setregid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .setregid(id)
    }

    /**
     * The server result is typed Any, so only the outcome matters to callers.
     */
    override fun logout(): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .logout()
    }
}
