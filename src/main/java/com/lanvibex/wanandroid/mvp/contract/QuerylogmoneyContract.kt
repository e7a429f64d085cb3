/*
 * Fetches one page of money records filtered by a source and a time window. The four Presenter
 * arguments match the Model's one for one, and the View receives the whole PageData wrapper rather
 * than only its list.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.MoneyRecord
import com.lanvibex.wanandroid.mvp.model.bean.PageData

import io.reactivex.Observable

interface QuerylogmoneyContract {

    interface Model : IModel {
        fun querylogmoney(p: Int, datasrc: Int, bgtime: String, endtime: String): Observable<HttpResult<PageData<MoneyRecord>>>
    }

    interface View : IView {
        fun querylogmoney(data: PageData<MoneyRecord>)
    }

    interface Presenter : IPresenter<View> {

        fun querylogmoney(p: Int, datasrc: Int, bgtime: String, endtime: String)
    }
}
