/*
 * Fetches the CityLinkage entries for one pid through the shared Retrofit service and returns that
 * Observable as is, with no caching or validation here, so each call goes straight to the service.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.CityLinkageContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class CityLinkageModel : BaseModel(), CityLinkageContract.Model {

    override fun getCityLinkage(pid: String): Observable<HttpResult<List<CityLinkage>>> {
        return RetrofitHelper.getService().getCityLinkage(pid)
    }
}
