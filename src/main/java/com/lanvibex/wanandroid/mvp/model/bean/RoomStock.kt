package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 房型库存数据
 */
data class RoomStock(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String
)
