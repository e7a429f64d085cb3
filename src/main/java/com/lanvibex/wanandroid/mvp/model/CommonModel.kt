/*
 * Both methods forward the article id to RetrofitHelper.service and return its Observable
 * unchanged; because the class is open, subclasses such as HomeModel and KnowledgeModel inherit
 * these collect calls without overriding them.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.CommonContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * Base of the models whose screens collect articles.
 */
open class CommonModel : BaseModel(), CommonContract.Model {

    override fun addCollectArticle(id: Int): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.addCollectArticle(id)
    }

    override fun cancelCollectArticle(id: Int): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.cancelCollectArticle(id)
    }
}
