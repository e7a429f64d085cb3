package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 我的酒店
 */
data class Hotel(
    @Json(name = "name")
    val name: String,
    @Json(name = "star")
    val star: Int,
    @Json(name = "id")
    val id: Int,
    @Json(name = "address")
    var address: String,
    @Json(name = "rooms")
    var rooms: String,
    @Json(name = "price")
    val price: String,
    @Json(name = "pic")
    val pic: String
)
