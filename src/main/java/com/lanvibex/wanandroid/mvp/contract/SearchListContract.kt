/*
 * Contract for paged search results by key text, with collecting from CommonContract.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface SearchListContract {
    interface Model : CommonContract.Model {
        /**
         * The key is passed as given; no trimming or empty check is declared here.
         */
        fun queryBySearchKey(page: Int, key: String): Observable<HttpResult<ArticleResponseBody>>
    }

    interface View : CommonContract.View {
        fun showArticles(articles: ArticleResponseBody)
    }

    interface Presenter : CommonContract.Presenter<View> {
        fun queryBySearchKey(page: Int, key: String)
    }
}
