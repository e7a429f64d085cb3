/*
 * Holds a name with an integer color and id, read from JSON by Moshi.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelOrderBotton(
    @Json(name = "name")  val name: String,
    @Json(name = "color")  val color: Int,
    @Json(name = "id")  val id: Int
)
