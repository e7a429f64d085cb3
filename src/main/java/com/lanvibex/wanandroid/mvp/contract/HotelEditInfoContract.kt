/*
 * Defines the MVP contract for editing an existing hotel field by field: loading its details and
 * services, updating one named field from an old to a new value, uploading an image, and loading
 * city linkage, service facilities and hotel levels. Every Model call returns an RxJava Observable
 * of HttpResult.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import io.reactivex.Observable

interface HotelEditInfoContract {
    interface Presenter : IPresenter<View> {
        fun getinfobyid(hotelid: String)
        /**
         * updatefield sends the field name together with both newvalue and oldvalue, so callers
         * must keep the value shown before the edit.
         */
        fun updatefield(hotelid: String, fieldname: String, newvalue: String,oldvalue:String)
        fun getservice(hotelid: String)
        fun uploadImgs(path: String)
        fun getCityLinkage(pid: String)
        fun queryservice()
        fun querylevel()
    }

    interface Model : IModel {
        fun getinfobyid(hotelid: String): Observable<HttpResult<HotelDetail>>
        fun updatefield(hotelid: String, fieldname: String, newvalue: String,oldvalue:String): Observable<HttpResult<Any>>
        fun getservice(hotelid: String): Observable<HttpResult<List<String>>>
        fun uploadImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>>
        fun getCityLinkage(pid: String): Observable<HttpResult<List<CityLinkage>>>
        fun queryservice(): Observable<HttpResult<List<HotelServiceFacility>>>
        fun querylevel(): Observable<HttpResult<List<HotelLevel>>>
    }

    /**
     * All seven Presenter requests share one callback typed Any, so an implementing View can only
     * tell the results apart by inspecting data, for example a List<CityLinkage> versus a
     * HotelDetail.
     */
    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */

        fun onSuccess(data: Any)
    }
}
