/*
 * Reads, adds and edits travel info, resolves an area text from an aid and uploads images by local
 * path. Add and edit take String maps. The View can also supply those maps through getAddMap and
 * getEditMap, and either getter may return null.
 */
package com.lanvibex.wanandroid.mvp.contract

import com.lanvibex.wanandroid.base.IModel
import com.lanvibex.wanandroid.base.IPresenter
import com.lanvibex.wanandroid.base.IView
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs

import io.reactivex.Observable

interface TravelInfoContract {

    interface Model : IModel {
        fun queryTravelInfo(): Observable<HttpResult<TravelInfo>>
        fun addTravelInfo(map: Map<String, String>): Observable<HttpResult<Any>>
        fun editTravelInfo(map: Map<String, String>): Observable<HttpResult<Any>>

        fun showArea(aid: String): Observable<HttpResult<String>>

        fun uploadImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>>

        fun uploadQnImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>>
    }

    interface View : IView {
        fun queryTravelInfo(datas: TravelInfo)
        fun addTravelInfo(sccucess: Boolean, msg: String)
        fun editTravelInfo(sccucess: Boolean, msg: String)

        /**
         * type is not sent to the Model. Presenter.showArea, uploadImgs and uploadQnImgs pass it
         * back with the result, so the View can tell which request a reply belongs to.
         */
        fun showImage(data: UploadQiNiuYunImgs, type: Int)

        fun showQnImage(data: UploadQiNiuYunImgs, type: Int)

        fun showArea(data: String, type: Int)

        fun getAddMap(): Map<String, String>?
        fun getEditMap(): Map<String, String>?
    }

    interface Presenter : IPresenter<View> {
        fun queryTravelInfo()
        fun addTravelInfo(map: Map<String, String>)
        fun editTravelInfo(map: Map<String, String>)
        fun showArea(aid: String, type: Int)
        fun uploadImgs(path: String, type: Int)
        fun uploadQnImgs(path: String, type: Int)
    }


}
