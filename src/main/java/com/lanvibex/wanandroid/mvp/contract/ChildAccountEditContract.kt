/*
 * Declares the contract for editing an existing child account's details and password, with the
 * role list loaded for selection. Both edits take untyped maps, and the View learns only a success
 * flag for each.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import io.reactivex.Observable

interface ChildAccountEditContract {

    interface View : IView {
        fun queryRole(datas: List<OperatingPost>)
        fun editInfo(success: Boolean)

        fun editpass(success: Boolean)

    }

    interface Model : IModel {
        fun queryRole(): Observable<HttpResult<List<OperatingPost>>>
        fun editInfo(map: Map<String, Any>): Observable<HttpResult<Any>>
        fun editpass(map: Map<String, Any>): Observable<HttpResult<Any>>

    }


    interface Presenter : IPresenter<View> {

        fun queryRole()
        fun editInfo(map: Map<String, Any>)
        fun editpass(map: Map<String, Any>)
    }
}
