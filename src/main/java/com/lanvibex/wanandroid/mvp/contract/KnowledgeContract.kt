/*
 * Contract for the article pages of one knowledge category, with collecting added through
 * CommonContract.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface KnowledgeContract {
    interface Model : CommonContract.Model {
        /**
         * page and cid reach the model in this order, and KnowledgeModel forwards them unchanged
         * to getKnowledgeList.
         */
        fun requestKnowledgeList(page: Int, cid: Int): Observable<HttpResult<ArticleResponseBody>>
    }

    interface View : CommonContract.View {
        fun setKnowledgeList(articles: ArticleResponseBody)
    }

    interface Presenter : CommonContract.Presenter<View> {
        fun requestKnowledgeList(page: Int, cid: Int)
    }
}
