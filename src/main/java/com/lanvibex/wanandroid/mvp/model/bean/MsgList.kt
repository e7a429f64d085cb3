package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * A message of the message centre.
 */
data class MsgList(
    @Json(name = "text") val text: String,
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Int
)
