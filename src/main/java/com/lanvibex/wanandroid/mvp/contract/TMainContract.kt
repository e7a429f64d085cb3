/*
 * Loads the user and the travel info and registers an id through setregid. getUser and travelInfo
 * each return their bean to a View callback, where UserInfo is nullable. View.setregid takes no
 * argument, so only the completion of that call is reported.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo

import io.reactivex.Observable

interface TMainContract {

    interface Model : IModel {
        fun getUser(): Observable<HttpResult<UserInfo>>

        fun travelInfo(): Observable<HttpResult<TravelInfo>>
        fun setregid(id: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun getUser(data: UserInfo?)

        fun travelInfo(data: TravelInfo)
        fun setregid()
    }

    interface Presenter : IPresenter<View> {
        fun getUser()

        fun travelInfo()
        fun setregid(id: String)
    }
}
