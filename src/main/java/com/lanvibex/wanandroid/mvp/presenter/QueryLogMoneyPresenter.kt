/*
 * Queries a money log by page p, datasrc and the bgtime and endtime strings, handing the model's
 * request to ss and the returned data to the view.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.QuerylogmoneyContract
import com.lanvibex.wanandroid.mvp.model.QueryLogMoneyModel

class QueryLogMoneyPresenter :
    BasePresenter<QuerylogmoneyContract.Model, QuerylogmoneyContract.View>(),
    QuerylogmoneyContract.Presenter {
    override fun querylogmoney(p: Int, datasrc: Int, bgtime: String, endtime: String) {
        // The four arguments go to the model unchanged, and nothing here checks the time range.
        mModel?.querylogmoney(p, datasrc, bgtime, endtime)?.ss(mModel, mView) {
            mView?.querylogmoney(it.data)
        }
    }

    override fun createModel(): QuerylogmoneyContract.Model? = QueryLogMoneyModel()
}
