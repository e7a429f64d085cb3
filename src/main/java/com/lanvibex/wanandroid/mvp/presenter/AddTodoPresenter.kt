package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.AddTodoContract
import com.lanvibex.wanandroid.mvp.model.AddTodoModel

class AddTodoPresenter : BasePresenter<AddTodoContract.Model, AddTodoContract.View>(),
        AddTodoContract.Presenter {

    override fun createModel(): AddTodoContract.Model? = AddTodoModel()

    override fun addTodo() {
        val type = mView?.type?:0
        // toString on a nullable value gives the string "null" when the view or field is missing,
        // while type falls back to 0.
        val title = mView?.title.toString()
        val content = mView?.content.toString()
        val date = mView?.currentDate.toString()

        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["title"] = title
        map["content"] = content
        map["date"] = date

        mModel?.addTodo(map)?.ss(mModel, mView) { mView?.showAddTodo(true) }

    }

    override fun updateTodo(id: Int) {
        val type = mView?.type?:0
        val title = mView?.title.toString()
        val content = mView?.content.toString()
        val date = mView?.currentDate.toString()
        val status = mView?.status?:0

        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["title"] = title
        map["content"] = content
        map["date"] = date
        // Update sends the same keys plus status, which defaults to 0.
        map["status"] = status

        mModel?.updateTodo(id,map)?.ss(mModel, mView) { mView?.showUpdateTodo(true) }

    }

}
