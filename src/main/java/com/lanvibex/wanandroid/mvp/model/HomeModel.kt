/*
 * Home screen model: collecting comes from CommonModel, while banners, top articles and article
 * pages each forward to one service call whose Observable is returned unchanged.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HomeContract
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.Banner
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class HomeModel : CommonModel(), HomeContract.Model {

    override fun requestBanner(): Observable<HttpResult<List<Banner>>> {
        return RetrofitHelper.service.getBanners()
    }

    override fun requestTopArticles(): Observable<HttpResult<List<Article>>> {
        return RetrofitHelper.service.getTopArticles()
    }

    /**
     * num is passed to getArticles as given; no paging offset is applied here.
     */
    override fun requestArticles(num: Int): Observable<HttpResult<ArticleResponseBody>> {
        return RetrofitHelper.service.getArticles(num)
    }
}
