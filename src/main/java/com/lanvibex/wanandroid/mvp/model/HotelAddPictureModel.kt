/*
 * Uploads an image file as a multipart part, and attaches picture data to a hotel through the
 * shared Retrofit service.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelAddPictureContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HotelAddPictureModel : BaseModel(), HotelAddPictureContract.Model {
    override fun addpic(hotelid: String, dataid: String, data: Map<String, Any>,from:String): Observable<HttpResult<Any>> {
        return RetrofitHelper.getService().addpic(hotelid, dataid, data,from)
    }

    override fun uploadQiNiuYunImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>> {
        val file = File(path)
        // The file is not checked here, and OkHttp reads it only when the request body is written,
        // so a bad path fails during the request.
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The part is named file and carries only the last path segment, e.g. a path ending in
        // /a.jpg yields field file with filename a.jpg.
        val requet = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return RetrofitHelper.getService().uploadQiNiuYunImgs(requet)
    }
}
