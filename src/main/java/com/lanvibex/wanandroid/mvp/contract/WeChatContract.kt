/*
 * MVP contract for the WeChat chapter list: the presenter asks with no parameters, the model
 * returns the chapters in an HttpResult observable, and the view shows them through
 * showWXChapters.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.WXChapterBean
import io.reactivex.Observable

interface WeChatContract {
    interface Model : IModel {
        fun getWXChapters(): Observable<HttpResult<List<WXChapterBean>>>
    }

    interface View : IView {
        fun showWXChapters(chapters: List<WXChapterBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getWXChapters()
    }
}
