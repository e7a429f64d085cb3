/*
 * Moshi parses one record of cid and hotel_id plus two integer values, day_c and day_a.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Confirmation(
    @Json(name = "cid")
    val cid: String,
    @Json(name = "hotel_id")
    val hotel_id: String,
    @Json(name = "day_c")
    val day_c: Int,
    @Json(name = "day_a")
    val day_a: Int
)
