/*
 * Open generic base that gives any presenter with CommonContract model and view types the add and
 * cancel collect calls, each sending a model request through ss and telling the view true.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.CommonContract

open class CommonPresenter<M : CommonContract.Model, V : CommonContract.View> :
    BasePresenter<M, V>(),
    CommonContract.Presenter<V> {

    override fun addCollectArticle(id: Int) {
        mModel?.addCollectArticle(id)
            ?.ss(mModel, mView) {
                mView?.showCollectSuccess(true)
            }
    }

    override fun cancelCollectArticle(id: Int) {
        mModel?.cancelCollectArticle(id)
            ?.ss(mModel, mView) {
                mView?.showCancelCollectSuccess(true)
            }

    }

}
