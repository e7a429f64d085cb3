/*
 * Results come back to the view only as Boolean success flags.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * Collecting and uncollecting an article, shared by the article lists.
 */
interface CommonContract {
    interface Model : IModel {
        fun addCollectArticle(id: Int): Observable<HttpResult<Any>>
        fun cancelCollectArticle(id: Int): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun showCollectSuccess(success: Boolean)
        fun showCancelCollectSuccess(success: Boolean)
    }

    /**
     * The in modifier lets a Presenter<CommonContract.View> stand where a
     * Presenter<HomeContract.View> is expected; the Home, Knowledge, ProjectList and SearchList
     * contracts each bind V to their own view.
     */
    interface Presenter<in V : View> : IPresenter<V> {
        fun addCollectArticle(id: Int)
        fun cancelCollectArticle(id: Int)
    }
}
