/*
 * Fetches the wallet through the service's wallet call and returns its Observable unchanged; the
 * class takes no input and adds no caching.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.WallerContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Wallet
import io.reactivex.Observable

class WallerModel : BaseModel(), WallerContract.Model {

  override fun getWaller(): Observable<HttpResult<Wallet>> {
    return RetrofitHelper.getService().wallet()
  }
}
