package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 房型日历数据
 */
data class RoomStockCalendar(
    @Json(name = "date") val date: String,
    @Json(name = "value") val value: RoomStockCalendarSecond
)
