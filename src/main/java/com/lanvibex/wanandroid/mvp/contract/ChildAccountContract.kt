/*
 * Declares the contract for listing, adding, viewing, editing and enabling or disabling child
 * accounts, along with loading the selectable roles as OperatingPost items. The Model returns
 * HttpResult observables, and each Presenter method has a matching View callback that receives the
 * unwrapped data or a success flag.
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

interface ChildAccountContract {

    interface View : IView {
        fun queryList(datas: PageData<ChildAccount>)
        fun queryRole(datas: List<OperatingPost>)
        fun add(success: Boolean)
        fun find(data: ChildAccount)
        fun edit(success: Boolean)
        fun userstatus(status: Int)

    }

    interface Model : IModel {
        /**
         * Results are paged by p and filtered by sourceid.
         */
        fun queryList(sourceid:String,p: Int): Observable<HttpResult<PageData<ChildAccount>>>
        fun queryRole(): Observable<HttpResult<List<OperatingPost>>>
        /**
         * Add and edit take loosely typed maps, so field names and value types are not checked
         * here.
         */
        fun add(map: Map<String, Any>): Observable<HttpResult<Any>>
        /**
         * The model needs an extra map, but the presenter's find takes only the id and must supply
         * that map itself.
         */
        fun find(id: Int, map: Map<String, Any>): Observable<HttpResult<ChildAccount>>
        fun edit(map: Map<String, Any>): Observable<HttpResult<Any>>
        /**
         * Both id and status are passed as strings here, while the View's callback receives the
         * status as an Int.
         */
        fun userstatus(id: String,status: String): Observable<HttpResult<Any>>

    }


    interface Presenter : IPresenter<View> {

        fun queryList(sourceid:String,p: Int)
        fun queryRole()
        fun add(map: Map<String, Any>)
        fun find(id: Int)
        fun edit(map: Map<String, Any>)
        fun userstatus(id: String,status: String)

    }
}
