/*
 * Requests a cash withdrawal. reflet passes amount unchanged, as a String, to the cashdraw service
 * call and returns that Observable unsubscribed.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.RefletContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class RefletModel:BaseModel(),RefletContract.Model {
    override fun reflet(amount: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().cashdraw(amount)
    }
}
