/*
 * Declares the MVP contract for a hotel's staff accounts: listing them, adding users, editing
 * account details and passwords, and changing a phone number. Every Presenter method has a Model
 * method with the same parameters that returns an Observable of HttpResult. updatephone takes a
 * code beside the number, the same kind of number that getupdatephonecode is sent.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.model.VO.HotelManagerList
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface HotelMyHotelManagerContract {
    interface Presenter : IPresenter<View> {
        fun hotelaccountList(sourceid: String, isleader: String, p: String)
        fun getupdatephonecode(userphone: String)
        /**
         * adduser, editsoninfo and updatesonpwd take untyped Map<String, Any> bodies, so the
         * compiler checks no key names or value types.
         */
        fun adduser(map: Map<String, Any>)
        fun setoperate(hotelid: String, userid: String)
        fun editsoninfo(map: Map<String, Any>)
        fun updatephone(userid: String, code: String, userphone: String)
        fun updatesonpwd(map: Map<String, Any>)
    }

    interface Model : IModel {
        fun hotelaccountList(sourceid: String, isleader: String, p: String): Observable<HttpResult<HotelManagerList>>
        fun getupdatephonecode(userphone: String): Observable<HttpResult<Any>>
        fun adduser(map: Map<String, Any>): Observable<HttpResult<Any>>
        fun setoperate(hotelid: String, userid: String): Observable<HttpResult<Any>>
        fun editsoninfo(map: Map<String, Any>): Observable<HttpResult<Any>>
        fun updatephone(userid: String, code: String, userphone: String): Observable<HttpResult<Any>>
        fun updatesonpwd(map: Map<String, Any>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /**
         * The View declares only onSuccess(Any), so nothing in its signature tells which of the
         * seven requests produced the data.
         */
        fun onSuccess(data: Any)
    }
}
