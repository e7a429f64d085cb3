/*
 * Declares TestContract's model on top of BaseModel; unlike the other models here, it never calls
 * RetrofitHelper.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.mvp.contract.TestContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class TestModel : BaseModel(), TestContract.Model {
    override fun requestTest(id: String): Observable<HttpResult<Any>> {
        TODO("not implemented")
    }
}
