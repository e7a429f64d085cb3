/*
 * Declares the MVP contract for the hotel user's own screen: logging out, loading menus, setting a
 * registration id and posting an AboutOrderRO query. Presenter calls return nothing, the Model
 * returns Observables of HttpResult, and the View receives results through three callbacks.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.AboutOrderRO
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Menu
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import com.netease.nim.uikit.business.session.OrderBean

import io.reactivex.Observable

interface HotelMeContract {
    interface Presenter : IPresenter<View> {
        fun loginout()
        fun getmenus()
        fun setregid(id: String)
        fun postAboutOrder(bean: AboutOrderRO)
    }

    interface Model : IModel {
        fun loginout(): Observable<HttpResult<Any>>
        fun getmenus(): Observable<HttpResult<List<Menu>>>
        fun setregid(id: String): Observable<HttpResult<Any>>
        /**
         * postAboutOrder sends the request object and gets back a PageData page of OrderBean from
         * the imported session package.
         */
        fun postAboutOrder(bean: AboutOrderRO): Observable<HttpResult<PageData<OrderBean>>>
    }

    interface View : IView {
        fun onSuccess(data: Any)
        fun setregid(data: Any)
        fun onSuccessAboutOrderRes(data: PageData<OrderBean>)
    }
}
