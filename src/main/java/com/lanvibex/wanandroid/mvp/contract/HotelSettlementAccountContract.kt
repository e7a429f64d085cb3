/*
 * Contract for a hotel's settlement bank account: requesting a bank-card code, saving the account
 * details along with a code, and reading back the current HotelBankInfo for a hotelid.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelBankInfo
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelSettlementAccountContract {
    interface Model : IModel {
        /**
         * Its payload is Any and the View callback takes no argument, so no value from this
         * request reaches the View through the contract.
         */
        fun getAddBankCardCode(): Observable<HttpResult<Any>>
        /**
         * All five values are Strings in this order, and the Presenter method uses the same order,
         * so swapped arguments still compile.
         */
        fun setSettlementAccount(
            hotelid: String,
            bankname: String,
            bankaddress: String,
            bankcard: String,
            code: String
        ):Observable<HttpResult<Any>>

        fun getHotelBank(hotelid: String): Observable<HttpResult<HotelBankInfo>>
    }

    interface View : IView {
        fun getAddBankCardCodeSuccess()
        fun setSettlementAccountSuccess()
        /**
         * data is nullable, so the View must cope with no bank info being returned.
         */
        fun getHotelBankSuccess(data: HotelBankInfo?)
    }

    interface Presenter : IPresenter<View> {
        fun getAddBankCardCode()
        fun setSettlementAccount(
            hotelid: String,
            bankname: String,
            bankaddress: String,
            bankcard: String,
            code: String
        )

        fun getHotelBank(hotelid: String)
    }
}
