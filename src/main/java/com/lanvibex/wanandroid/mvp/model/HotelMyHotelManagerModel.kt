/*
 * Passes hotel-manager account requests straight to RetrofitHelper.service: adding and editing a
 * sub-account, changing its password or phone, setting an operator and listing accounts with
 * sourceid, isleader and p. Each method returns the service's Observable as it is, without
 * subscribing, mapping or caching, so when a request runs and on which thread depends on whoever
 * subscribes.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.model.VO.HotelManagerList
import com.lanvibex.wanandroid.mvp.contract.HotelMyHotelManagerContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelMyHotelManagerModel : BaseModel(), HotelMyHotelManagerContract.Model {
    /**
     * The map goes to the service unchanged, so its keys must already be named as tadduser
     * expects; adduser, editsoninfo and updatesonpwd all take maps the caller builds.
     */
    override fun adduser(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.tadduser(map)
    }

    override fun editsoninfo(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.teditsoninfo(map)
    }

    override fun updatesonpwd(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.tupdatesonpwd(map)
    }

    override fun getupdatephonecode(userphone: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.getupdatephonecode(userphone)
    }

    override fun updatephone(userid: String, code: String, userphone: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.updatephone(userid,code,userphone)
    }

    override fun setoperate(hotelid: String, userid: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.setoperate(hotelid,userid)
    }

    override fun hotelaccountList(
        sourceid: String,
        isleader: String,
        p: String
    ): Observable<HttpResult<HotelManagerList>> {
        return RetrofitHelper.service.hotelaccountList(sourceid,isleader,p)
    }
}
