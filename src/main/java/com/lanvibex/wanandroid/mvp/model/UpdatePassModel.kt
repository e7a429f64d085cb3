/*
 * Supports resetting a forgotten password in two calls: resetPassCode asks getfindpasscode for a
 * code for the phone, then resetPass sends the phone, that code and the new password twice to
 * forgetpwd.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.UpdatePassContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class UpdatePassModel : BaseModel(), UpdatePassContract.Model {

  override fun resetPassCode(phone: String): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().getfindpasscode(phone)
  }
  override fun resetPass(phone: String, code: String, password: String, repassword: String): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().forgetpwd(phone, code, password, repassword)
  }
}
