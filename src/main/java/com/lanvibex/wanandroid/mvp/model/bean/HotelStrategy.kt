/*
 * Moshi-mapped JSON record holding an id and a content string.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelStrategy(
        @Json(name = "id") val id: String,
        @Json(name = "content") val content: String
)
