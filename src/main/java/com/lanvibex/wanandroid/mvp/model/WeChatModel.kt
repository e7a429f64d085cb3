/*
 * Requests the list of WeChat chapters by returning the Retrofit service's Observable as is; the
 * chapters arrive wrapped in HttpResult once the caller subscribes to it.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.WeChatContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXChapterBean
import io.reactivex.Observable

class WeChatModel : BaseModel(), WeChatContract.Model {

    override fun getWXChapters(): Observable<HttpResult<List<WXChapterBean>>> {
        return RetrofitHelper.service.getWXChapters()
    }
}
