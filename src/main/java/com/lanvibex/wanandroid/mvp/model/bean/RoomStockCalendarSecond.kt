package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**月视图第二级*/
data class RoomStockCalendarSecond(
    @Json(name = "sum")
    val sum: String,
    @Json(name = "reservsum")
    val reservsum: String,
    @Json(name = "isover")
    val isover: String,
    @Json(name = "record")
    val record: List<RoomStockCalendarThree>
)
