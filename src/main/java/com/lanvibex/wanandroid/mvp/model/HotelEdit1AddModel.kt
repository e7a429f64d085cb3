/*
 * Loads an existing hotel, checks a hotel name, lists hotel levels and uploads one image. Every
 * method hands its arguments to the RetrofitHelper service and returns that call's Observable, and
 * nothing is held between calls.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelEdit1AddContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HotelEdit1AddModel :BaseModel(), HotelEdit1AddContract.Model {
    override fun getHotelById(hotelid: String): Observable<HttpResult<HotelDetail>> {
        return  RetrofitHelper.getService().getHotelById(hotelid);
    }

    override fun checkhotelname(hotelname: String): Observable<HttpResult<Any>> {
        return  RetrofitHelper.getService().checkhotelname(hotelname);

    }
    override fun querylevel():Observable< HttpResult<List<HotelLevel>>>{
        return  RetrofitHelper.getService().querylevel();

    }
    override fun uploadImgs(urls:String):Observable<HttpResult<UploadQiNiuYunImgs>>{
        // The argument is a local file path despite its name. For a path ending in b.jpg, the
        // part's file name below becomes b.jpg, taken from the last path segment.
        val file = File(urls)
        // OkHttp reads the file only when the body is written, so a missing or unreadable file
        // fails the returned request rather than this call.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return  RetrofitHelper.getService().uploadpicture(body);

    }


}
