/*
 * Fetches home-screen data from the model, which createModel supplies as a HomeModel, and pushes
 * it to the view through setBanner and setArticles. requestHomeData issues the banner request and
 * a separate page-0 article request, so the two results reach the view independently.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.HomeContract
import com.lanvibex.wanandroid.mvp.model.HomeModel
import com.lanvibex.wanandroid.mvp.model.bean.Article
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.utils.SettingUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class HomePresenter : CommonPresenter<HomeContract.Model, HomeContract.View>(), HomeContract.Presenter {

    override fun createModel(): HomeContract.Model? {
        return HomeModel()
    }

    override fun requestBanner() {
        mModel?.requestBanner()?.ss(mModel, mView, false) {
            mView?.setBanner(it.data)
        }
    }

    override fun requestArticles(num: Int) {
        // The third argument is true only for the first page: num = 0 gives true, and num = 2
        // gives false.
        mModel?.requestArticles(num)?.ss(mModel, mView, num == 0) {
            mView?.setArticles(it.data)
        }
    }

    override fun requestHomeData() {
        requestBanner()
        (if (SettingUtil.getIsShowTopArticle()) {
            mModel?.requestArticles(0)
        } else {
            // Merge the top articles, marked as top, in front of the first page
            Observable.zip(
                    mModel?.requestTopArticles(),
                    mModel?.requestArticles(0),
                    BiFunction<HttpResult<List<Article>>, HttpResult<ArticleResponseBody>, HttpResult<ArticleResponseBody>> { t1, t2 ->
                        for (element in t1.data) {
                            element.top = "1"
                        }
                        // Inserting at index 0 places, for example, 3 top articles ahead of a
                        // 20-item page, giving 23 items with the top ones first. The page result
                        // is changed in place and returned.
                        t2.data.datas.addAll(0, t1.data)
                        t2
                    }
            )
        })?.ss(mModel, mView, false) {
            mView?.setArticles(it.data)
        }
    }
}
