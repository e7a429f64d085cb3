/*
 * Has the same id-and-content shape as HotelPolicy, each field mapped by @Json to its key.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelRoom(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String)
