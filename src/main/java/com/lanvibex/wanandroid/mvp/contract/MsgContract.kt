/*
 * Contract for reading a Sence and for saving two lists of ids, one through setsence and one
 * through setImsence. Both setters take the same List<String> shape, so passing a list to the
 * wrong one still compiles.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Sence
import io.reactivex.Observable

interface MsgContract {
    interface Model : IModel {
        fun querysence(): Observable<HttpResult<Sence>>
        fun setsence(ids: List<String>): Observable<HttpResult<Any>>
        fun setImsence(ids: List<String>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun querysence(data: Sence)
        /**
         * Both setter callbacks take Any, matching the untyped Model payloads.
         */
        fun setsence(data: Any)
        fun setImsence(data: Any)
    }

    interface Presenter : IPresenter<View> {
        fun querysence()
        fun setsence(ids: List<String>)
        fun setImsence(ids: List<String>)
    }
}
