/*
 * Changes the payment password. getCode takes no argument and requests a code, and updatePayPass
 * sends the new password together with a code. Both View callbacks take Any?, so the screen must
 * tolerate a null payload.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface PayPassContract {

    interface Model : IModel {
        fun getCode() : Observable<HttpResult<Any>>
        fun updatePayPass(paypwd:String,code:String) : Observable<HttpResult<Any>>
    }

    interface View : IView {
        fun getCode(data: Any?)
        fun updatePayPass(data: Any?)
    }

    interface Presenter : IPresenter<View> {
        fun getCode()
        fun updatePayPass(paypwd:String,code:String)
    }
}
