/*
 * Adds targetuser as a normal member of the hotel given by hotelid, forwarding both strings
 * unchanged to the shared Retrofit service and returning its Observable.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelAddNormalMemberContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelAddNormalMemberModel : BaseModel(), HotelAddNormalMemberContract.Model {
    override fun addNormalMember(hotelid: String, targetuser: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().addNormalMember(hotelid, targetuser)
    }
}
