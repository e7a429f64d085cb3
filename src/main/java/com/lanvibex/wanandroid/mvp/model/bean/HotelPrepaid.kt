/*
 * Carries four string fields that Moshi reads from the JSON keys named in each @Json annotation.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelPrepaid(
    @Json(name = "cid") val cid: String,
    @Json(name = "hotel_id") val hotel_id: String,
    @Json(name = "day_c") val day_c: String,
    @Json(name = "day_a") val day_a: String)
