/*
 * Declares the view, model and presenter roles for reading and updating bank details and for
 * requesting a code. The Model returns HttpResult-wrapped observables, while the Presenter methods
 * return nothing, so their outcomes can only reach the View callbacks.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.Bank
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface BankContract {

    interface View : IView {

        /**
         * The bank data may be null, so implementations must handle its absence.
         */
        fun show(data: Bank?)

        fun update(data: Any)

        fun getCode(data: Any)
    }


    interface Model : IModel {

        fun getBank(): Observable<HttpResult<Bank>>

        /**
         * The code is sent together with the bank fields in the same call.
         */
        fun updateBank(bankname: String,bankaddress:String, bankcard: String,code:String): Observable<HttpResult< Any>>

        fun getcode(): Observable<HttpResult< Any>>

    }


    interface Presenter : IPresenter<View> {

        fun getBank()

        fun updateBank(bankname: String,bankaddress:String, bankcard: String,code:String)

        fun getcode()

    }
}
