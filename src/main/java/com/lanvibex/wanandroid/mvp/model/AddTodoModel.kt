package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.AddTodoContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class AddTodoModel : BaseModel(), AddTodoContract.Model {

    override fun addTodo(map: MutableMap<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.addTodo(map)
    }

    /**
     * The id is sent beside the map, not inside it.
     */
    override fun updateTodo(id: Int, map: MutableMap<String, Any>): Observable<HttpResult<Any>> {
        return RetrofitHelper.service.updateTodo(id, map)
    }
}
