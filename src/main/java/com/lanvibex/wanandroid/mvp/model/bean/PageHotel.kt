/*
 * Holds one hotel record read from JSON through Moshi, with each property tied to its JSON key by
 * a @Json annotation. As a data class it gets equals, hashCode, toString and copy built from all
 * of its constructor properties. Every property is a non-null String except createtime and
 * updatetime, which are Long. None has a default value, so with Moshi's Kotlin support a JSON
 * object that lacks a key or holds null for one fails to parse.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only hotelid, price and hid are val. Every other property is var, so any holder of an instance
 * can change it in place. Those three can only differ in a new instance, for example one made with
 * copy(price = "199").
 */
data class PageHotel (

    @Json(name = "hotelid")
    val hotelid: String,
    @Json(name = "price")
    val price: String,
    @Json(name = "hid")
    val hid: String,
    @Json(name = "hotel_name")
    var hotel_name: String,
    @Json(name = "hotel_logo")
    var hotel_logo: String,
    @Json(name = "hotel_level")
    var hotel_level: String,
    @Json(name = "hotel_tel")
    var hotel_tel: String,
    @Json(name = "hotel_tax")
    var hotel_tax: String,
    @Json(name = "hotel_sellername")
    var hotel_sellername: String,
    @Json(name = "hotel_sellerphone")
    var hotel_sellerphone: String,
    @Json(name = "hotel_qq")
    var hotel_qq: String,
    @Json(name = "hotel_weixin")
    var hotel_weixin: String,
    @Json(name = "hotel_provance")
    var hotel_provance: String,
    @Json(name = "hotel_city")
    var hotel_city: String,
    @Json(name = "hotel_country")
    var hotel_country: String,
    @Json(name = "hotel_address")
    var hotel_address: String,
    @Json(name = "hotel_mapx")
    var hotel_mapx: String,
    @Json(name = "hotel_mapy")
    var hotel_mapy: String,
    @Json(name = "hotel_service")
    var hotel_service: String,
    @Json(name = "hotel_license")
    var hotel_license: String,
    @Json(name = "hotel_introduce")
    var hotel_introduce: String,
    @Json(name = "hotel_isvote")
    var hotel_isvote: String,
    @Json(name = "hotel_url")
    var hotel_url: String,
    @Json(name = "ranknub")
    var ranknub: String,
    @Json(name = "status")
    var status: String,
    @Json(name = "dataflag")
    var dataflag: String,
    @Json(name = "createtime")
    var createtime: Long,
    @Json(name = "updatetime")
    var updatetime: Long,
    @Json(name = "open_time")
    var open_time: String,
    @Json(name = "fixture_time")
    var fixture_time: String,
    @Json(name = "audit_id")
    var audit_id: String,
    @Json(name = "audit_time")
    var audit_time: String,
    @Json(name = "thumb")
    var thumb: String,
    @Json(name = "stock")
    var stock: String ) {


}
