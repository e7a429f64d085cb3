/*
 * Forwards the account-page operations of HotelMeContract.Model to RetrofitHelper.service:
 * registration id, order query, logout and menus. Only postAboutOrder reshapes its input,
 * flattening an AboutOrderRO into request fields.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelMeContract
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderRO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.netease.nim.uikit.business.session.OrderBean

import io.reactivex.Observable

import java.util.LinkedHashMap

class HotelMeModel : BaseModel(), HotelMeContract.Model {
    override fun setregid(id: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.setregid(id)
    }
    override fun postAboutOrder(bean: AboutOrderRO): Observable<HttpResult<PageData<OrderBean>>> {
        // Values are typed Any, so each bean field keeps its own type. The top-level usertype,
        // userid, p and hotelid go first. They are followed by the nested bean.data fields,
        // flattened into data[begintime], data[endtime], data[targetid] and data[datetype].
        val params: MutableMap<String, Any> = LinkedHashMap()
        params.put("usertype", bean.usertype)
        params.put("userid", bean.userid)
        params.put("p", bean.p)
        params.put("hotelid", bean.hotelid)
        params.put("data[begintime]", bean.data.begintime)
        params.put("data[endtime]", bean.data.endtime)
        params.put("data[targetid]", bean.data.targetid)
        params.put("data[datetype]", bean.data.datetype)
        return RetrofitHelper.service.postAboutOrder(params)
    }

    override fun loginout(): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.loginout()
    }

    override fun getmenus(): Observable<HttpResult<List<Menu>>> {
        return RetrofitHelper.service.getmenus()
    }
}
