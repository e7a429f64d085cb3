/*
 * Presenter that passes id lists, or an argument-free query, to a MsgModel and hands each result
 * back to the view through the ss extension.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.MsgContract
import com.lanvibex.wanandroid.mvp.model.MsgModel

class MsgPresenter : BasePresenter<MsgContract.Model, MsgContract.View>(), MsgContract.Presenter {
    override fun setImsence(ids: List<String>) {
        mModel?.setImsence(ids)?.ss(mModel, mView) {
            // The view gets back the same ids the caller passed, not any data read from the
            // response.
            mView?.setImsence(ids)
        }
    }

    override fun createModel(): MsgContract.Model? {
        return MsgModel()
    }

    override fun setsence(ids: List<String>) {
        mModel?.setsence(ids)?.ss(mModel, mView) {
            mView?.setsence(ids)
        }
    }

    override fun querysence() {
        mModel?.querysence()?.ss(mModel, mView) {
            mView?.querysence(it.data)
        }
    }

}
