/*
 * Fetches a wallet: getWaller takes no arguments, the Model returns an Observable of
 * HttpResult<Wallet>, and the View receives a non-null Wallet through showWaller.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.Wallet

import io.reactivex.Observable

interface WallerContract {

    interface View : IView {
        fun showWaller(data: Wallet)
    }

    interface Presenter : IPresenter<View> {
        fun getWaller()
    }

    interface Model : IModel {
        fun getWaller(): Observable<HttpResult<Wallet>>
    }

}
