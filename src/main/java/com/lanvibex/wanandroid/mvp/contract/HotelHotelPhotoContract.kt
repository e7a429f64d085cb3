/*
 * Declared as a class rather than an interface, it only groups the contract types for loading a
 * hotel's picture flags: getpictureFlag on the Presenter pairs with a Model call returning an
 * Observable of HttpResult, and the View receives the PictureFlag list through onSuccess.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.PictureFlag
import io.reactivex.Observable

class HotelHotelPhotoContract {
    interface Presenter : IPresenter<View> {
        fun getpictureFlag(hotelid: String)
    }

    interface Model : IModel {
        fun getpictureFlag(hotelid: String): Observable<HttpResult<List<PictureFlag>>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: List<PictureFlag>)
    }
}
