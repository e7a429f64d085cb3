/*
 * Declares the contract for uploading an image by path and for attaching picture data to a hotel.
 * It is a class that only nests interfaces, rather than an interface itself.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import io.reactivex.Observable

class HotelAddPictureContract {

    interface View : IView {
        fun onSuccess(data:Any)
    }


    interface Model : IModel {
        fun addpic(hotelid: String,dataid:String,data: Map<String, @JvmSuppressWildcards Any>,from:String): Observable<HttpResult<Any>>
        fun uploadQiNiuYunImgs(path:String): Observable<HttpResult<UploadQiNiuYunImgs>>
    }


    interface Presenter : IPresenter<View> {
        fun addpic(hotelid: String,dataid:String,data: Map<String, @JvmSuppressWildcards Any>,from:String)
        fun uploadQiNiuYunImgs(path:String)
    }
}
