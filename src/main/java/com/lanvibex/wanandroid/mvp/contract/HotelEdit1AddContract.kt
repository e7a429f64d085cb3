/*
 * Defines the MVP contract behind a hotel add or edit step that loads hotel levels and an existing
 * hotel, uploads an image by path and checks a hotel name. Every Model call returns an RxJava
 * Observable of HttpResult.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import io.reactivex.Observable

/*
1、查询酒店等级
2、图片上传
*/

interface HotelEdit1AddContract {
    interface Presenter : IPresenter<View> {
        fun querylevel()
        fun getHotelById(hotelid: String)
        fun uploadImgs(path: String)//file
        fun checkhotelname(hotelname: String)
    }

    interface Model : IModel {
        fun querylevel(): Observable<HttpResult<List<HotelLevel>>>
        fun getHotelById(hotelid: String): Observable<HttpResult<HotelDetail>>
        fun uploadImgs(part: String): Observable<HttpResult<UploadQiNiuYunImgs>>
        fun checkhotelname(hotelname: String): Observable<HttpResult<Any>>
    }

    interface View : IView {
        /*
        view 层请自行处理返回数据的处理
         */
        fun onLevelSuccess(data: List<HotelLevel>)
        /**
         * onSuccess takes Any, so it can carry payloads such as the HotelDetail from getHotelById;
         * the level list and the name check have their own typed callbacks.
         */
        fun onSuccess(data: Any)
        fun uploadImgFail()
        /**
         * checkhotelname yields HttpResult<Any> while this callback takes an Int, so whatever
         * implements the Presenter has to produce that Int itself.
         */
        fun onCheckNameSuccess(data: Int)
    }
}
