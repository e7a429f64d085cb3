/*
 * Builds and sends hotel records through the shared Retrofit service. addHotel collects its
 * eighteen string fields and the service list into one map keyed by the parameter names and posts
 * it with hotelAdd. queryHotel reuses getHotelById.
 */
package com.lanvibex.wanandroid.mvp.model

import com.lanvibex.wanandroid.base.BaseModel
import com.lanvibex.wanandroid.http.RetrofitHelper
import com.lanvibex.wanandroid.mvp.contract.HotelContract
import com.lanvibex.wanandroid.mvp.model.bean.HotelDetail
import com.lanvibex.wanandroid.mvp.model.bean.HttpResult

import io.reactivex.Observable

class HotelAddModel : BaseModel(), HotelContract.Model {
    override fun addHotel(hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String, mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String, service: List<String>): Observable<HttpResult<String>> {
        // Values are typed Any because service is a List<String> while every other entry is a
        // String.
        val data = mutableMapOf<String, Any>()
        // Keys are spelled exactly as the parameters, including sellerphon and licence, and
        // hotelAdd receives the map as is, so renaming a key changes what is sent.
        data.put("hotelname", hotelname)
        data.put("level", level)
        data.put("tel", tel)
        data.put("tax", tax)
        data.put("seller", seller)
        data.put("sellerphon", sellerphon)
        data.put("country", country)
        data.put("province", province)
        data.put("city", city)
        data.put("mapx", mapx)
        data.put("mapy", mapy)
        data.put("address", address)
        data.put("introduce", introduce)
        data.put("licence", licence)
        data.put("opentime", opentime)
        data.put("fixture", fixture)
        data.put("url", url)
        data.put("logo", logo)
        // The list is stored as one value rather than one entry per item, so its encoding depends
        // on how hotelAdd serializes the map.
        data.put("service", service)
        return RetrofitHelper.getService().hotelAdd(data)
    }

    override fun updataHotel(hotelid: String, hotelname: String, level: String, tel: String, tax: String, seller: String, sellerphon: String, country: String, province: String, city: String, mapx: String, mapy: String, address: String, introduce: String, licence: String, opentime: String, fixture: String, url: String, logo: String): Observable<HttpResult<Any>> {
        TODO("not implemented")
    }

    override fun deleteHotel(hotelid: String): Observable<HttpResult<Any>> {
        TODO("not implemented")
    }

    override fun queryHotel(hotelid: String): Observable<HttpResult<HotelDetail>> {
        return RetrofitHelper.getService().getHotelById(hotelid)
    }
}
