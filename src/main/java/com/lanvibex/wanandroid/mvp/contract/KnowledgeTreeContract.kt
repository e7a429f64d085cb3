/*
 * MVP contract for the knowledge tree: the presenter triggers a request with no parameters, the
 * model returns the whole tree list in an HttpResult, and the view receives that list; this
 * contract has no collecting.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.KnowledgeTreeBody
import io.reactivex.Observable

interface KnowledgeTreeContract {
    interface Model : IModel {
        fun requestKnowledgeTree(): Observable<HttpResult<List<KnowledgeTreeBody>>>
    }

    interface View : IView {
        fun setKnowledgeTree(lists: List<KnowledgeTreeBody>)
    }

    interface Presenter : IPresenter<View> {
        fun requestKnowledgeTree()
    }
}
