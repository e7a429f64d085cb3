/*
 * Changes a phone number: updatePhoneCode takes a phone, and updatePhone takes uid, code and the
 * new userphone, each answered by its own View callback.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

interface UpdatePhoneContract {

    /**
     * Neither callback carries a failure message, unlike UpdatePassContract.View.
     */
    interface View : IView {
        fun getCodeSuccess(data: Any)
        fun updatePhone(data: Any)
    }

    interface Presenter : IPresenter<View> {
        fun updatePhone(uid: String, code: String, userphone: String)
        fun updatePhoneCode(phone: String)
    }

    interface Model : IModel {
        fun updatePhone(uid: String, code: String, userphone: String):Observable<HttpResult<Any>>
        fun updatePhoneCode(phone: String): Observable<HttpResult<Any>>
    }

}
