/*
 * Runs a paged list query and a logout through LMainModel, and reports each result to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.LMainContract
import com.lanvibex.wanandroid.mvp.model.LMainModel

class LMainPresenter : BasePresenter<LMainContract.Model, LMainContract.View>(),
    LMainContract.Presenter {
    override fun queryList(sourceid: String, p: Int) {
        mModel?.queryList(sourceid,p)?.ss(mModel,mView){
            mView?.queryList(it.data)
        }
    }
    override fun createModel(): LMainContract.Model? = LMainModel()

    override fun logout() {
        // The response content is never read here, so whenever this callback runs the view is told
        // with true that logout succeeded.
        mModel?.logout()?.ss(mModel, mView) {
            mView?.showLogoutSuccess(true)
        }
    }
}
