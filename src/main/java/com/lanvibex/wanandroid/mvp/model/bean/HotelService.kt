/*
 * Moshi-mapped JSON service group holding an id, a name and nested HotelServiceItem entries.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelService(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "sublist") val sublist: List<HotelServiceItem>
)
