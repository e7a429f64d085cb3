/*
 * Fetches the list of hotel service facilities through a single call on the RetrofitHelper
 * service, keeping no state of its own and adding no processing to the result.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelEdit3AddContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelEdit3AddModel:BaseModel(), HotelEdit3AddContract.Model {
    override fun queryservice(): Observable<HttpResult<List<HotelServiceFacility>>> {
        return  RetrofitHelper.getService().queryservice()

    }


}
