package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**月视图第三级*/
data class RoomStockCalendarThree(
    @Json(name = "roomid")
    val roomid: String,
    @Json(name = "roominfo")
    val roominfo: RoomStockCalendarFour
)
