/*
 * Moshi-mapped id and name pair, nested under HotelService.sublist.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelServiceItem(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String
)
