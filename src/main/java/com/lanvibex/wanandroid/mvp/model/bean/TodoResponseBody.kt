package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * One todo item, as added or updated.
 */
data class TodoResponseBody(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "dateStr") val dateStr: String,
    @Json(name = "status") val status: Int,
    @Json(name = "type") val type: Int
)
