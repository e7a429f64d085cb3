/*
 * Contract for listing Log entries filtered by a type and a start-to-stop range. The three values
 * are passed as Strings in the same order on the Model and the Presenter.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Log
import io.reactivex.Observable

interface LogContract {
    interface Model : IModel {
        fun queryList(type: String, start: String, stop: String): Observable<HttpResult<MutableList<Log>>>
    }

    interface View : IView {
        /**
         * Receives the same MutableList type that the Model wraps in HttpResult.
         */
        fun queryList(datas: MutableList<Log>)
    }

    interface Presenter : IPresenter<View> {
        fun queryList(type: String, start: String, stop: String)
    }
}
