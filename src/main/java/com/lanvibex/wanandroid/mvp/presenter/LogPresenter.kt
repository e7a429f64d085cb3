/*
 * Runs a log query by type between a start and a stop bound through LogModel, and hands the
 * resulting data to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.LogContract
import com.lanvibex.wanandroid.mvp.model.LogModel

class LogPresenter : BasePresenter<LogContract.Model, LogContract.View>(),
    LogContract.Presenter {
    override fun queryList(type: String, start: String, stop: String) {
        // The three strings go to the model as given, and start is not checked against stop here.
        mModel?.queryList(type, start, stop)?.ss(mModel, mView) {
            mView?.queryList(it.data)
        }
    }

    override fun createModel(): LogContract.Model? = LogModel()

}
