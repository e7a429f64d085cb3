/*
 * Requests one page of the knowledge list for a cid from the model and passes the response data to
 * setKnowledgeList.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.KnowledgeContract
import com.lanvibex.wanandroid.mvp.model.KnowledgeModel

class KnowledgePresenter : CommonPresenter<KnowledgeContract.Model, KnowledgeContract.View>()
        , KnowledgeContract.Presenter {

    override fun createModel(): KnowledgeContract.Model? {
        return KnowledgeModel()
    }

    override fun requestKnowledgeList(page: Int,cid:Int) {

        // page and cid reach the model unchanged, and no success check comes before the view call.
        mModel?.requestKnowledgeList(page,cid)?.ss(mModel,mView) {

            mView?.setKnowledgeList(it.data)
        }
    }
}
