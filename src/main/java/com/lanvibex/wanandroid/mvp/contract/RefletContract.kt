/*
 * Sends an amount as a String through reflet. View.reflet takes no argument, so the screen learns
 * only that the call finished and receives none of the HttpResult<Any> payload.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface RefletContract {

    interface Model : IModel {
        fun reflet(amount: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun reflet()
    }

    interface Presenter : IPresenter<View> {

        fun reflet(amount: String)
    }
}
