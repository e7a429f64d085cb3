/*
 * Moshi-mapped per-hotel totals; only id is numeric, while every count and amount is a String.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * The four middle totals are var and can be overwritten; sumamount stays read-only.
 */
data class HotelStatistics(
        @Json(name = "hotelname") val hotelname: String,
        @Json(name = "id") val id: Int,
        @Json(name = "sumorder") var sumorder: String,//总订单
        @Json(name = "sumnub") var sumnub: String,//总间夜
        @Json(name = "onlineamount") var onlineamount: String,//线上金额
        @Json(name = "offlineamount") var offlineamount: String,//线下金额
        @Json(name = "xyamount") var xyamount: String,//协议客户金额
        @Json(name = "sumamount") val sumamount: String//总金额
)
