/*
 * Loads and edits the user's profile: the Model returns UserInfo, or a bare result for the edit,
 * inside HttpResult, and the View receives either the user or a success flag.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UserInfo

import io.reactivex.Observable

interface UpdateInfoContract {

    interface View : IView {
        /**
         * data is nullable although Model.getUser's payload type is not, so implementations must
         * handle null.
         */
        fun getUser(data: UserInfo?)
        fun updateInfo(success: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getUser()
        fun updateInfo(nickname: String,
                       qq: String,
                       weixin: String,
                       email: String)
    }

    interface Model : IModel {
        fun getUser(): Observable<HttpResult<UserInfo>>
        fun updateInfo(nickname: String,
                       qq: String,
                       weixin: String,
                       email: String): Observable<HttpResult<Any>>
    }

}
