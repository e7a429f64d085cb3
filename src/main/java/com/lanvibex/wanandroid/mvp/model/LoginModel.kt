/*
 * Handles sign-in. loginWanAndroid sends the username and password for LoginData, and
 * postYXUserInfo fetches YXUsetInfo without arguments. Both return the service's Observable.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.LoginContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.YXUsetInfo

import io.reactivex.Observable

/**
 * Description:LoginModel
 */
class LoginModel : BaseModel(), LoginContract.Model {




    /**
     * The credentials are forwarded as plain strings, with no trimming or empty check.
     */
    override fun loginWanAndroid(username: String, password: String): Observable<HttpResult<LoginData>> {
        return RetrofitHelper.service
                .loginWanAndroid(username, password)
    }

    /**
     * Sends no arguments, so the user it returns is decided by the service.
     */
    override fun postYXUserInfo(): Observable<HttpResult<YXUsetInfo>> {
        return RetrofitHelper.service
                .postYXUserInfo()
    }


}
