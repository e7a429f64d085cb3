/*
 * Loads a hotel's details, its chosen services, the facility and level option lists and the region
 * entries under a parent id. It also uploads one image and saves changes one field at a time. Each
 * method issues one request through the RetrofitHelper service and returns its Observable. No
 * state is held, so calls are independent of one another.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelEditInfoContract
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacility
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HotelEditInfoModel : BaseModel() , HotelEditInfoContract.Model{
    override fun getservice(hotelid: String): Observable<HttpResult<List<String>>> {
        return  RetrofitHelper.getService().getservice(hotelid)
    }
    override fun getCityLinkage(pid: String): Observable<HttpResult<List<CityLinkage>>> {
        return RetrofitHelper.getService().getCityLinkage(pid)
    }
    override fun queryservice(): Observable<HttpResult<List<HotelServiceFacility>>> {
        return  RetrofitHelper.getService().queryservice()

    }

    override fun uploadImgs(path: String): Observable<HttpResult<UploadQiNiuYunImgs>> {
        // The path's last segment becomes the part's file name, and OkHttp reads the file only
        // when the request body is written.
        val file = File(path)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return RetrofitHelper.getService().uploadpicture(body)
    }

    override fun querylevel(): Observable<HttpResult<List<HotelLevel>>> {
        return RetrofitHelper.getService().querylevel()

    }

    /**
     * This calls the same getHotelById service method that HotelEdit1AddModel and
     * HotelEdit5AddModel use, under a different method name.
     */
    override fun getinfobyid(hotelid: String): Observable<HttpResult<HotelDetail>> {
        return RetrofitHelper.getService().getHotelById(hotelid)

    }

    override fun updatefield(
        hotelid: String,
        fieldname: String,
        newvalue: String,
        oldvalue: String
    ): Observable<HttpResult<Any>> {
        // Unlike hotelAdd's map, this one is typed String to String. It carries the field name
        // with both its new and its old value, so each request changes exactly one field.
        var map : MutableMap<String , String> =  mutableMapOf()
        map["hotelid"] = hotelid;
        map["fieldname"] = fieldname;
        map["newvalue"]  = newvalue;
        map["oldvalue"]  = oldvalue;
        return  RetrofitHelper.getService().updatefieldHotel(map);

    }
}
