/*
 * Backs the main screen with a paged child-account list and logout. Both calls are forwarded to
 * RetrofitHelper.service.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.LMainContract
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageData

import io.reactivex.Observable

/**
 * Description:LMainModel
 */
class LMainModel : BaseModel(), LMainContract.Model {

    /**
     * Same call and arguments as IMAccountModel.queryList, so both screens get the same paged
     * data.
     */
    override fun queryList(sourceid:String,p: Int): Observable<HttpResult<PageData<ChildAccount>>> {
        return RetrofitHelper.service
                .getchildaccounts(sourceid,p)
    }


    /**
     * Logout takes no arguments, and its result is typed Any.
     */
    override fun logout(): Observable<HttpResult<Any>> {
        return RetrofitHelper.service
                .logout()
    }
}
