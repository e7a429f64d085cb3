/*
 * Contract for managing child accounts: listing them by sourceid, looking one up, changing status,
 * blocking and unblocking, creating a user id, listing roles, and adding or editing through
 * free-form maps. Each Model request returns an HttpResult-wrapped Observable and has a same-named
 * Presenter method and View callback. The parameter types do not always line up across the three.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import io.reactivex.Observable

interface IMAccountContract {
    interface Model : IModel {
        fun queryList(sourceid: String, p: Int): Observable<HttpResult<PageData<ChildAccount>>>
        fun unblockuserid(id: String): Observable<HttpResult<Any>>
        fun createuserid(id: String): Observable<HttpResult<Any>>
        fun blockuserid(id: String): Observable<HttpResult<Any>>
        fun userstatus(id: String, status: String): Observable<HttpResult<Any>>
        /**
         * id here is an Int, while the other account calls take String ids.
         */
        fun find(id: Int, map: Map<String, Any?>): Observable<HttpResult<ChildAccount>>
        fun queryRole(): Observable<HttpResult<List<OperatingPost>>>
        /**
         * add and edit send free-form maps. Key names are not checked at
         * compile time.
         */
        fun add(map: Map<String, Any>): Observable<HttpResult<Any>>
        fun edit(map: Map<String, Any>): Observable<HttpResult<Any>>


    }

    interface View : IView {
        fun queryList(datas: PageData<ChildAccount>)
        /**
         * The View receives status as an Int, while the Model and Presenter pass it as a String.
         */
        fun userstatus(status: Int)
        fun find(data: ChildAccount)
        /**
         * The View expects a String here, while the matching Model requests only promise Any.
         */
        fun unblockuserid(datas: String)
        fun blockuserid(datas: String)
        fun queryRole(datas: List<OperatingPost>)
        fun add(success: Boolean)
        fun edit(success: Boolean)
        fun createuserid(datas: String)
    }

    interface Presenter : IPresenter<View> {
        fun queryList(sourceid: String, p: Int)
        /**
         * Takes only the id, so the caller does not supply the map that Model.find also requires.
         */
        fun find(id: Int)
        fun unblockuserid(id: String)
        fun blockuserid(id: String)
        fun userstatus(id: String, status: String)
        fun queryRole()
        /**
         * Map values are non-null here, while the Model's find map allows null values.
         */
        fun add(map: Map<String, Any>)
        fun edit(map: Map<String, Any>)
        fun createuserid(id: String)
    }
}
