/*
 * Model for the collected list: it forwards the page or the id pair to RetrofitHelper.service and
 * returns the Observable as it is, adding no scheduling or error mapping.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.CollectContract
import com.lanvibex.wanandroid.mvp.model.bean.CollectionArticle
import com.lanvibex.wanandroid.mvp.model.bean.CollectionResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class CollectModel : BaseModel(), CollectContract.Model {

    override fun getCollectList(page: Int): Observable<HttpResult<CollectionResponseBody<CollectionArticle>>> {
        return RetrofitHelper.service.getCollectList(page)
    }

    /**
     * id and originId keep the order the caller gave them.
     */
    override fun removeCollectArticle(id: Int, originId: Int): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.removeCollectArticle(id, originId)
    }
}
