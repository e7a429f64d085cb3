/*
 * Pairs an id with text content, each bound to a JSON key by Moshi's @Json.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelPolicy(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String)
