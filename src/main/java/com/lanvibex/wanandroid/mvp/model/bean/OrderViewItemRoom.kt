/*
 * One room entry within a dated order item, with fields matched to JSON keys by Moshi; price
 * fields stay strings while counts such as stock and over are Int.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Only roomNumber, pic, addbed_nub and tprice have defaults, so constructor callers may omit just
 * those four.
 */
data class OrderViewItemRoom(@Json(name = "rid") var rid: String, @Json(name = "hid") var hid: String, @Json(name = "roomNumber") var roomNumber: Int = 0,
                             @Json(name = "price") var price: String, @Json(name = "bprice") var bprice: String,
                             @Json(name = "chuanSize") var chuanSize: Int, @Json(name = "roomName") var roomName: String,
                             @Json(name = "stock") var stock: Int, @Json(name = "over") var over: Int,
                             @Json(name = "addChuang") var addChuang: Boolean, @Json(name = "pic") var pic: String = "",
                             @Json(name = "addbed_nub") var addbed_nub: Int = 0, @Json(name = "tprice") var tprice: String = ""
) :
    Serializable
