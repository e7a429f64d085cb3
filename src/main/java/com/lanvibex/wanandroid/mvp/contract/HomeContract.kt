/*
 * Home screen contract built on CommonContract, so its model, view and presenter also handle
 * collecting; in addition, the model fetches banners, top articles and pages of articles.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.Banner
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HomeContract {
    interface Model : CommonContract.Model {
        fun requestBanner(): Observable<HttpResult<List<Banner>>>
        fun requestTopArticles(): Observable<HttpResult<List<Article>>>
        /**
         * num is passed through unchanged, and HomeModel hands it to getArticles.
         */
        fun requestArticles(num: Int): Observable<HttpResult<ArticleResponseBody>>
    }

    interface View : CommonContract.View {
        fun setBanner(banners: List<Banner>)
        fun setArticles(articles: ArticleResponseBody)
    }

    interface Presenter : CommonContract.Presenter<View> {
        fun requestBanner()
        fun requestArticles(num: Int)
        fun requestHomeData()
    }
}
