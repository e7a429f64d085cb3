/*
 * Resets a password by phone, with separate success and failure View callbacks for the code
 * request and for the reset itself.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface UpdatePassContract {

    interface View : IView {
        fun getCodeSuccess(data: Any)
        fun getCodeFail(msg: String)
        fun resetSuccess(data: Any)
        fun resetFail(msg: String)
    }

    interface Presenter : IPresenter<View> {
        fun resetPassCode(phone: String)
        /**
         * Takes the code along with the phone and two passwords; failures reach the View through
         * resetFail with a message.
         */
        fun resetPass(phone: String, code: String, password: String, repassword: String)
    }

    interface Model : IModel {
        fun resetPassCode(phone: String): Observable<HttpResult<Any>>
        fun resetPass(phone: String, code: String, password: String, repassword: String): Observable<HttpResult<Any>>
    }

}
