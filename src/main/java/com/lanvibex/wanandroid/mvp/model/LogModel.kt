/*
 * Implements LogContract.Model. Its queryList method takes a type plus start and stop strings and
 * is typed to return a mutable list of Log entries.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.mvp.contract.LogContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Log

import io.reactivex.Observable

class LogModel : BaseModel(),LogContract.Model {
    override fun queryList(type:String, start:String, stop:String): Observable<HttpResult<MutableList<Log>>> {
        TODO("not implemented")
    }
}
