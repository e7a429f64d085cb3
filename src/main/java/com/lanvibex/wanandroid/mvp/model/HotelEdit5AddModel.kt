/*
 * Reloads a hotel, uploads an image and submits a whole hotel record. hotelAdd packs its twenty
 * string arguments into one map, one key per argument, and sends that map in a single request.
 * uploadImgs first wraps a local file as a multipart part. No state is kept between calls.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelEdit5AddContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult
import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HotelEdit5AddModel:BaseModel(), HotelEdit5AddContract.Model {

    override fun getHotelById(hotelid:String):Observable<HttpResult<HotelDetail>>{
        return  RetrofitHelper.getService().getHotelById(hotelid);

    }
    override fun hotelAdd(
        hotelid: String,
        hotelname: String,
        level: String,
        tel: String,
        tax: String,
        seller: String,
        sellerphone: String,
        country: String,
        province: String,
        city: String,
        mapx: String,
        mapy: String,
        address: String,
        introduce: String,
        licence: String,
        opentime: String,
        fixture: String,
        url: String,
        logo: String,
        service: String):Observable<HttpResult<String>>{
        // A fresh map is built on each call and typed to Any, as the service's hotelAdd takes it.
        // Each key is spelled exactly like its parameter, so renaming a key changes which field
        // the server receives.
        var map  : MutableMap<String , Any> =  mutableMapOf()
        map["hotelid"] =  hotelid;
        map["hotelname"] =  hotelname;
        map["level"] =  level;
        map["tel"]  =  tel;
        map["tax"]  =  tax;
        map["seller"]  =  seller;
        map["sellerphone"]  =  sellerphone;
        map["country"]  =  country;
        map["province"]  =  province;
        map["city"]  =  city;
        map["mapx"]  =  mapx;
        map["mapy"]  =  mapy;
        map["address"]  =  address;
        map["introduce"]  =  introduce;
        map["licence"]  =  licence;
        map["opentime"]  =  opentime;
        map["fixture"]  =  fixture;
        map["url"]  =  url;
        map["logo"]  =  logo;
        map["service"]  =  service;
        return  RetrofitHelper.getService().hotelAdd(map);

    }
    override fun uploadImgs(urls:String):Observable<HttpResult<UploadQiNiuYunImgs>>{
        // These are the same upload steps as HotelEdit1AddModel.uploadImgs: the path's last
        // segment becomes the part's file name, and the file is read only when the request body is
        // written.
        val file = File(urls)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return  RetrofitHelper.getService().uploadpicture(body);

    }

}
