/*
 * Declares the contract for fetching city linkage entries by a pid string. The View receives
 * either the list or a bare onFail callback that carries no error details.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface CityLinkageContract {

    interface View : IView {

        fun onSuccess(data: List<CityLinkage>)

        fun onFail()
    }


    interface Model : IModel {
        fun getCityLinkage(pid:String): Observable<HttpResult<List<CityLinkage>>>
    }


    interface Presenter : IPresenter<View> {
        fun getCityLinkage(pid: String)
    }
}
