/*
 * Requests the knowledge tree from a new KnowledgeTreeModel and passes the response's data to the
 * view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.KnowledgeTreeContract
import com.lanvibex.wanandroid.mvp.model.KnowledgeTreeModel

class KnowledgeTreePresenter : BasePresenter<KnowledgeTreeContract.Model, KnowledgeTreeContract.View>(),
        KnowledgeTreeContract.Presenter {
    override fun createModel(): KnowledgeTreeContract.Model? = KnowledgeTreeModel()

    override fun requestKnowledgeTree() {
        // If mModel is null or its request returns null, nothing reaches the view, and inside the
        // callback a null mView skips the update.
        mModel?.requestKnowledgeTree()?.ss(mModel, mView) {
            mView?.setKnowledgeTree(it.data)
        }
    }

}
