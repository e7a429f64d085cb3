/*
 * Declares the contract for adding a target user to a hotel as a normal member. The View is
 * notified only on success and is given no data.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface HotelAddNormalMemberContract {

    interface View : IView {
        fun addNormalMemberSuccess()

    }

    interface Model : IModel {
        fun addNormalMember(hotelid: String,targetuser:String): Observable<HttpResult<Any>>
    }


    interface Presenter : IPresenter<View> {
        fun addNormalMember(hotelid: String,targetuser:String)
    }
}
