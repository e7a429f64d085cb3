/*
 * Implements the travel-info model by forwarding each call to RetrofitHelper.getService() and
 * returning that Observable unchanged, so subscribing, threading and error handling stay with the
 * caller. Only the two image uploads do work first, wrapping a local file path in a multipart
 * part; save and edit pass their field maps through as given.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.TravelInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.TravelInfo
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TravelModel : BaseModel(), TravelInfoContract.Model {

  override fun showArea(aid: String): Observable<HttpResult<String>> {
    return RetrofitHelper.getService().getAreaByAid(aid)
  }

  override fun uploadImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>> {
    val file = File(path)
    // OkHttp reads the file's bytes only when the body is written, so a path that does not exist
    // fails during the request rather than here.
    val requestFile = RequestBody.create(
      MediaType.parse("multipart/form-data"),
      file
    )
    val body = MultipartBody.Part.createFormData(
      "file",
      file.name,
      requestFile
    )
    return RetrofitHelper.getService().uploadpicture(body)
  }

  override fun uploadQnImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>> {
    val file = File(path)
    val requestFile = RequestBody.create(
      MediaType.parse("multipart/form-data"),
      file
    )
    val body = MultipartBody.Part.createFormData(
      "file",
      file.name,
      requestFile
    )
    // Builds the same "file" part as uploadImgs, named after the file, but sends it to a different
    // service method.
    return RetrofitHelper.getService().uploadQiNiuYunImgs(body)
  }

  override fun queryTravelInfo(): Observable<HttpResult<TravelInfo>> {
    return RetrofitHelper.getService().travelInfo()
  }

  override fun addTravelInfo(map: Map<String, String>): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().travelSave(map)
  }

  override fun editTravelInfo(map: Map<String, String>): Observable<HttpResult<Any>> {
    return RetrofitHelper.getService().updatefield(map)
  }

}
