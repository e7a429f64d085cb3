/*
 * Knowledge list model: inherits collecting from CommonModel and forwards page and cid, in that
 * order, to getKnowledgeList, returning its Observable unchanged.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.KnowledgeContract
import com.lanvibex.wanandroid.mvp.model.bean.ArticleResponseBody
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class KnowledgeModel : CommonModel(), KnowledgeContract.Model {

    override fun requestKnowledgeList(page: Int, cid: Int): Observable<HttpResult<ArticleResponseBody>> {
        return RetrofitHelper.service.getKnowledgeList(page, cid)
    }
}
