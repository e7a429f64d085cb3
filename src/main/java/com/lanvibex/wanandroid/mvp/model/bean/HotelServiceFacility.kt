/*
 * Moshi-mapped JSON facility group with an integer type and its HotelServiceFacilityChild entries
 * under sublist.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelServiceFacility(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "type") val type: Int,
        @Json(name = "sublist") val sublist: List<HotelServiceFacilityChild>
)
