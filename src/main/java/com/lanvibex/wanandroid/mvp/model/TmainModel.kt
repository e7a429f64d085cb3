/*
 * Handles data for the main screen. setregid sends an id, while travelInfo and getUser take no
 * arguments and fetch TravelInfo and UserInfo. Each method returns the service's Observable
 * unsubscribed.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.TMainContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo
import io.reactivex.Observable

class TmainModel:BaseModel(),TMainContract.Model {
    override fun setregid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().setregid(id)
    }

    override fun travelInfo(): Observable<HttpResult<TravelInfo>> {
        return RetrofitHelper.getService().travelInfo()
    }

    override fun getUser(): Observable<HttpResult<UserInfo>> {
        // getUser maps to the service's userinfo call, not to a method named getUser.
        return RetrofitHelper.getService().userinfo()
    }


}
