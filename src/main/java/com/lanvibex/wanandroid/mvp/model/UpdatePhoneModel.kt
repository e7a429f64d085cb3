/*
 * Changes the account phone in two calls: updatePhoneCode forwards a phone to getupdatephonecode,
 * and updatePhone sends uid, code and userphone to updatephone; the class holds no state linking
 * the two.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.UpdatePhoneContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class UpdatePhoneModel : BaseModel(), UpdatePhoneContract.Model {

  override fun updatePhoneCode(phone: String): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().getupdatephonecode(phone)
  }


  override fun updatePhone(uid: String, code: String, userphone: String): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().updatephone(uid,code,userphone)
  }

}
