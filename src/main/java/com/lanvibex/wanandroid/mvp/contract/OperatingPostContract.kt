/*
 * Declares the model, view and presenter roles for listing, fetching, adding and editing roles and
 * for loading the privilege list. Each Model call returns an RxJava Observable of HttpResult,
 * while the matching Presenter call returns Unit, so a result can only reach the screen through a
 * View callback; getprivilege, for instance, ends in View.privilege.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost
import com.lanvibex.wanandroid.mvp.model.bean.Privileg

import io.reactivex.Observable

interface OperatingPostContract {

    interface Model : IModel {
        fun queryList(): Observable<HttpResult<List<OperatingPost>>>
        fun find(roleid: String): Observable<HttpResult<OperatingPost>>
        fun add(rolename: String, codes: String): Observable<HttpResult<Any>>
        fun edit(roleid: String, rolename: String, codes: String): Observable<HttpResult<Any>>
        fun getprivilege(): Observable<HttpResult<List<Privileg>>>
    }

    interface View : IView {
        fun queryList(datas: List<OperatingPost>)
        fun find(data: OperatingPost)
        fun privilege(datas: List<Privileg>)
        /**
         * add and edit reduce the HttpResult<Any> reply to a Boolean, so the View learns only
         * whether the call succeeded and nothing of the payload.
         */
        fun add(success: Boolean)
        fun edit(success: Boolean)
    }

    interface Presenter : IPresenter<View> {

        fun queryList()
        fun find(roleid: String)
        fun add(rolename: String, codes: String)

        fun edit(roleid: String, rolename: String, codes: String)

        fun getprivilege()
    }
}
