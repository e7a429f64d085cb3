package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 酒店首页左侧数据
 */
data class HotelHomeLeft(
    @Json(name = "view")
    val view: List<HotelHomeLeftChild>,
    @Json(name = "hotelid")
    val hotelid: Int,
    @Json(name = "status")
    val status: String
)
