/*
 * Contract for logging in with a username and password and for posting YXUsetInfo. A login result
 * reaches loginSuccess with its LoginData, while postYXUserInfo has no typed callback.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import com.lanvibex.wanandroid.mvp.model.bean.YXUsetInfo
import io.reactivex.Observable

interface LoginContract {
    interface Model : IModel {
        fun loginWanAndroid(username: String, password: String): Observable<HttpResult<LoginData>>
        fun postYXUserInfo():Observable<HttpResult<YXUsetInfo>>
    }

    interface View : IView {
        fun loginSuccess(data: LoginData)
        /**
         * Untyped, so an implementation has to check the runtime type of data.
         */
        fun onSuccess(data: Any)

        /**
         * Takes no argument, so no error detail reaches the View through this callback.
         */
        fun loginFail()
    }

    interface Presenter : IPresenter<View> {
        fun loginWanAndroid(username: String, password: String)
        fun postYXUserInfo()

    }
}
