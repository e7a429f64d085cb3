package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 房型价格数据
 */
data class RoomPrice(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String
)
