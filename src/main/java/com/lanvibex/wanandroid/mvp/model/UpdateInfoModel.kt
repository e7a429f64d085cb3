/*
 * Reads the current user with userinfo and saves profile edits through editmyinfo, forwarding
 * nickname, qq, weixin and email unchanged; both return the service's Observable for the caller to
 * subscribe to.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.UpdateInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import io.reactivex.Observable

class UpdateInfoModel :BaseModel() ,UpdateInfoContract.Model{
    override fun getUser(): Observable<HttpResult<UserInfo>> {
        return RetrofitHelper.getService().userinfo()
    }

    override fun updateInfo(nickname: String, qq: String, weixin: String, email: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().editmyinfo(nickname,qq,weixin,email)
    }
}
