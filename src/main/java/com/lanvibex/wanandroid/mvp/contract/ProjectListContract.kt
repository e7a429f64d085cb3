/*
 * Contract for the pages of one project category, with collecting from CommonContract.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface ProjectListContract {
    interface Model : CommonContract.Model {
        /**
         * Takes page and then cid, the same order as the list request in KnowledgeContract.
         */
        fun requestProjectList(page: Int, cid: Int): Observable<HttpResult<ArticleResponseBody>>
    }

    interface View : CommonContract.View {
        fun setProjectList(articles: ArticleResponseBody)
    }

    interface Presenter : CommonContract.Presenter<View> {
        fun requestProjectList(page: Int, cid: Int)
    }
}
