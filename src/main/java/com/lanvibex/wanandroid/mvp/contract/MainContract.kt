/*
 * Contract for logging out and for registering an id via setregid; both requests return untyped
 * HttpResult payloads.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface MainContract {
    interface Model : IModel {
        fun logout(): Observable<HttpResult<Any>>
        fun setregid(id: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun showLogoutSuccess(success: Boolean)
        /**
         * Takes no argument, so the setregid payload does not reach the View, whereas
         * LHomeContract's version passes it as Any?.
         */
        fun setregid()
    }

    interface Presenter : IPresenter<View>{
        fun setregid(id: String)
        fun logout()
    }
}
