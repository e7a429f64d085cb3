/*
 * Presenter whose model is a WeChatModel; getWXChapters hands the model's request, the model, the
 * view and a callback to ss, and the callback passes the reply's data to showWXChapters.
 */
package com.lanvibex.wanandroid.mvp.presenter

import com.lanvibex.wanandroid.base.BasePresenter
import com.lanvibex.wanandroid.ext.ss
import com.lanvibex.wanandroid.mvp.contract.WeChatContract
import com.lanvibex.wanandroid.mvp.model.WeChatModel

class WeChatPresenter : BasePresenter<WeChatContract.Model, WeChatContract.View>(), WeChatContract.Presenter {


    override fun createModel(): WeChatContract.Model? {
        return WeChatModel()
    }


    override fun getWXChapters() {
        // If mModel is null, nothing is requested and showWXChapters is not called.
        mModel?.getWXChapters()?.ss(mModel, mView) {
            mView?.showWXChapters(it.data)
        }
    }

}
