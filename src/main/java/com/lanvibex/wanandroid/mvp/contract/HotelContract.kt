/*
 * Defines the MVP contract for querying, updating, adding and deleting a single hotel record. The
 * Presenter takes plain String fields, the Model takes the same fields and returns RxJava
 * Observables of HttpResult, and the View gets the loaded HotelDetail or, for each write, a
 * success flag with a message.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import io.reactivex.Observable

/**
 * 关于酒店
 */
interface HotelContract {
    interface Presenter : IPresenter<View> {
        //查询酒店信息
        fun queryHotel(hotelid: String)

        //更新酒店信息
        fun updataHotel(hotelid: String, hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String,
                        mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String)

        //添加酒店信息
        fun addHotel(hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String,
                     mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String, service: List<String>)

        //删除酒店信息
        fun deleteHotel(hotelid: String)
    }

    interface Model : IModel {

        fun queryHotel(hotelid: String): Observable<HttpResult<HotelDetail>>

        /**
         * Takes the same nineteen fields as the Presenter's updataHotel, hotelid first, and the
         * result carries no typed payload.
         */
        fun updataHotel(hotelid: String, hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String,
                        mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String): Observable<HttpResult<Any>>

        /**
         * Unlike updataHotel there is no hotelid argument, service is added as a list of strings,
         * and the result is a String payload.
         */
        fun addHotel(hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String,
                     mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String, service: List<String>): Observable<HttpResult<String>>

        fun deleteHotel(hotelid: String): Observable<HttpResult<Any>>

    }

    interface View : IView {
        /*
            view 层请自行处理返回数据的处理
         */
        fun queryHotel(data:HotelDetail)
        /**
         * Each write callback reports an outcome flag and a message instead of data; deletHotel
         * here pairs with deleteHotel on the Presenter and Model.
         */
        fun updataHotel(sccucess :Boolean, msg:String)
        fun addHotel(sccucess :Boolean, msg:String)
        fun deletHotel(sccucess :Boolean, msg:String)
    }
}
