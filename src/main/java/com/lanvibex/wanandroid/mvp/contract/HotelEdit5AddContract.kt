/*
 * Defines the MVP contract for a hotel add step that loads an existing hotel, uploads an image and
 * submits the full hotel record. Model calls return RxJava Observables of HttpResult, and the View
 * has separate success and failure callbacks for the upload and for the submission.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import io.reactivex.Observable

interface HotelEdit5AddContract {

    interface Presenter : IPresenter<View> {
        fun getHotelById(hotelid: String)
        fun uploadImgs(path: String)
        /**
         * Unlike addHotel in HotelContract, this takes a hotelid and passes service as one String
         * rather than a list of strings.
         */
        fun hotelAdd(hotelid: String, hotelname: String, level: String, tel: String, tax: String, seller: String,
                     sellerphon: String, country: String, province: String, city: String, mapx: String, mapy: String,
                     address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String,
                     logo: String, service: String)
    }

    interface Model : IModel {
        fun getHotelById(hotelid: String): Observable<HttpResult<HotelDetail>>
        fun uploadImgs(part: String): Observable<HttpResult<UploadQiNiuYunImgs>>
        /**
         * Returns a String payload, matching the String that onSuccessAddHotel takes, while
         * onFailAddHotel carries no details.
         */
        fun hotelAdd(
                hotelid: String, hotelname: String, level: String, tel: String, tax: String, seller: String,
                sellerphon: String, country: String, province: String, city: String, mapx: String, mapy: String,
                address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String,
                logo: String, service: String): Observable<HttpResult<String>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onSuccess(data: Any)
        fun uploadImgSuccess(data: UploadQiNiuYunImgs)
        fun uploadImgFail()
        fun onSuccessAddHotel(data: String)
        fun onFailAddHotel()
    }
}
