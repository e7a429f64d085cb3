package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface AddTodoContract {
    interface Model : IModel {
        fun addTodo(map: MutableMap<String, Any>): Observable<HttpResult<Any>>
        fun updateTodo(id: Int, map: MutableMap<String, Any>): Observable<HttpResult<Any>>
    }

    interface View : IView {
        val type: Int
        val title: String
        val content: String
        val currentDate: String
        val status: Int
        fun showAddTodo(success: Boolean)
        fun showUpdateTodo(success: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun addTodo()
        fun updateTodo(id: Int)
    }
}
