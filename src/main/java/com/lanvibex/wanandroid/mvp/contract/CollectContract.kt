/*
 * MVP contract for the collected-articles list: the presenter passes a page number or an id pair
 * to the model, and the view receives either the page body or a success flag for the removal.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.CollectionArticle
import com.lanvibex.wanandroid.mvp.model.bean.CollectionResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface CollectContract {
    interface Model : IModel {
        fun getCollectList(page: Int): Observable<HttpResult<CollectionResponseBody<CollectionArticle>>>
        /**
         * Removal takes both id and originId, unlike the cancel call in CommonContract, which
         * takes a single id.
         */
        fun removeCollectArticle(id: Int, originId: Int): Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun setCollectList(articles: CollectionResponseBody<CollectionArticle>)
        fun showRemoveCollectSuccess(success: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getCollectList(page: Int)
        fun removeCollectArticle(id: Int, originId: Int)
    }
}
