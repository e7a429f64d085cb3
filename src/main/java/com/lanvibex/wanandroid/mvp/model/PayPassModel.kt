/*
 * Updates the pay password. updatePayPass wraps both strings in OkHttp request bodies before
 * calling the service, while getCode requests a code and takes no arguments. updatePayPass does
 * not call getCode, so the caller issues the two requests separately.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.PayPassContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

class PayPassModel:BaseModel(),PayPassContract.Model {
    override fun updatePayPass(paypwd: String, code: String): Observable<HttpResult<Any>> {
        //现在使用的是 OKhttp 框架中的 RequestBody
        val requestBodyPass = RequestBody.create(MediaType.parse("text/plain"),paypwd)
        val requestBodyCode = RequestBody.create(MediaType.parse("text/plain"),code)
        return RetrofitHelper.getService().paypwd(requestBodyPass,requestBodyCode)
    }

    override fun getCode(): Observable<HttpResult<Any>> {
       return RetrofitHelper.getService().getupdatepaycode()

    }
}
