/*
 * Handles registration data. getcode(phone) uses the one-argument getcode service overload, and
 * registerWanAndroid forwards its six Strings in order and returns LoginData.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.RegisterContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.LoginData
import io.reactivex.Observable

class RegisterModel : BaseModel(), RegisterContract.Model {
    override fun getcode(phone: String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().getcode(phone)
    }

    override fun registerWanAndroid(usertype: String, username: String, userphone: String, mobilcode: String, password: String, repassword: String): Observable<HttpResult<LoginData>> {
        // password and repassword are both sent as given; this method does not compare them.
        return RetrofitHelper.getService().registerWanAndroid(usertype,username,userphone,
                mobilcode,password,repassword)
    }
}
