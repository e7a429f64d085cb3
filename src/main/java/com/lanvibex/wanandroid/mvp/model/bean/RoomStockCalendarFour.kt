package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 房型日历的参数
 */
data class RoomStockCalendarFour(
    @Json(name = "roomname") val roomname: String,
    @Json(name = "number") val number: String,
    @Json(name = "residue") val residue: String
)
