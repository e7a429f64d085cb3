/*
 * Sends a String id through requestTest and hands the untyped Any payload of the HttpResult to
 * View.test.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface TestContract {

    interface Model : IModel {

        fun requestTest(id: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun test(data: Any)
    }

    interface Presenter : IPresenter<View> {
        fun requestTest(id: String)
    }


}
