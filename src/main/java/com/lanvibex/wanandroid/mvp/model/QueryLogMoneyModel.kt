/*
 * Fetches one page of money records. p, datasrc, bgtime and endtime go to the service unchanged
 * and in that order, and the Observable is returned unsubscribed. bgtime and endtime are plain
 * Strings, so their format is whatever the caller passes.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.QuerylogmoneyContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.MoneyRecord
import com.lanvibex.wanandroid.mvp.model.bean.PageData
import io.reactivex.Observable

class QueryLogMoneyModel:BaseModel(),QuerylogmoneyContract.Model{
    override fun querylogmoney(p: Int, datasrc: Int, bgtime: String, endtime: String): Observable<HttpResult<PageData<MoneyRecord>>> {
        return RetrofitHelper.getService().querylogmoney(p,datasrc, bgtime,endtime)
    }
}
