/*
 * Contract for logging out and for listing child accounts by sourceid. queryList has the same
 * Model signature as in IMAccountContract.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import io.reactivex.Observable

interface LMainContract {
    interface Model : IModel {
        fun queryList(sourceid: String, p: Int): Observable<HttpResult<PageData<ChildAccount>>>

        fun logout(): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /**
         * Gets only a Boolean; the Any payload from logout is not passed on.
         */
        fun showLogoutSuccess(success: Boolean)
        /**
         * The page is nullable, so a null result must be handled apart from an empty one.
         */
        fun queryList(datas: PageData<ChildAccount>?)
    }

    interface Presenter : IPresenter<View> {
        fun logout()
        fun queryList(sourceid: String, p: Int)
    }
}
