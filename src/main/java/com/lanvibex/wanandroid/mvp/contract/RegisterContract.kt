/*
 * Sends a verification code to a phone and registers an account, with the Model returning
 * LoginData. The View has paired success and failure callbacks, and each failure callback carries
 * a message String.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData

import io.reactivex.Observable

interface RegisterContract {

    interface Model : IModel {

        fun registerWanAndroid(usertype: String, username: String,
                               userphone: String, mobilcode: String, password: String, repassword: String): Observable<HttpResult<LoginData>>

        fun getcode(phone: String): Observable<HttpResult<Any>>
    }

    interface View : IView {

        fun getcodeSuccess(data: Any)
        fun getcodeFail(msg: String)
        fun registerSuccess()
        fun registerFail(msg: String)

    }

    interface Presenter : IPresenter<View> {
        /**
         * userphone and username are swapped here relative to Model.registerWanAndroid, so
         * forwarding must match the arguments by name, not by position.
         */
        fun registerWanAndroid(usertype: String, userphone: String,
                               username: String, mobilcode: String, password: String, repassword: String)

        fun getcode(phone: String)
    }
}
