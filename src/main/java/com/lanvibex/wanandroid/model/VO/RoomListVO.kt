package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * A room type whose pictures can be managed.
 */
data class RoomListVO(
    @Json(name = "rid") val rid: String,
    @Json(name = "room_name") val room_name: String
)
