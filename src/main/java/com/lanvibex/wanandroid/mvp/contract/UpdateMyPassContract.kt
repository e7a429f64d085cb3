/*
 * Changes the password given the old one: the Presenter takes three strings that match the Model's
 * parameters, and the View hears back only a Boolean through updateInfo.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface UpdateMyPassContract {

    interface View : IView {
        fun updateInfo(success: Boolean)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Nothing in this contract compares newpassword with renewpassword.
         */
        fun updatePass(oldpassword: String,
                       newpassword: String,
                       renewpassword: String)
    }

    interface Model : IModel {
        fun updatePass(oldpassword: String,
                       newpassword: String,
                       renewpassword: String):Observable<HttpResult<Any>>
    }

}
