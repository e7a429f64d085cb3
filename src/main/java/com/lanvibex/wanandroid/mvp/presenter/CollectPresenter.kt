/*
 * Lists collected articles page by page and removes a collected article through CollectModel,
 * forwarding results to CollectContract.View.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.CollectContract
import com.lanvibex.wanandroid.mvp.model.CollectModel

class CollectPresenter : BasePresenter<CollectContract.Model, CollectContract.View>(),
    CollectContract.Presenter {

    override fun createModel(): CollectContract.Model? {
        return CollectModel()
    }

    override fun getCollectList(page: Int) {
        mModel?.getCollectList(page)?.ss(mModel, mView) {
            mView?.setCollectList(it.data)
        }
    }

    /**
     * Both the collect entry id and originId go to the model; the view is told only that removal
     * succeeded, with true, not which item was removed.
     */
    override fun removeCollectArticle(id: Int, originId: Int) {
        mModel?.removeCollectArticle(id, originId)?.ss(mModel, mView) {
            mView?.showRemoveCollectSuccess(true)
        }
    }

}
