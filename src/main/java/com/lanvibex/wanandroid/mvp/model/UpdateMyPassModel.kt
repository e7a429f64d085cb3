/*
 * Forwards an old password, a new one and its repeat to updatemypwd and returns the Observable; no
 * check that the last two match is made here.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.UpdateMyPassContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

class UpdateMyPassModel : BaseModel(), UpdateMyPassContract.Model {

  override fun updatePass(oldpassword: String, newpassword: String, renewpassword: String): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().updatemypwd(oldpassword, newpassword, renewpassword)
  }


}
