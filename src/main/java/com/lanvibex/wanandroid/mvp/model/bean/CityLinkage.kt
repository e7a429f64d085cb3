/*
 * Moshi parses one area row with aid and parent_id; area_name stays reassignable.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class CityLinkage(
    @Json(name = "aid")
    val aid: String,
    @Json(name = "area_name")
    var area_name: String,
    @Json(name = "parent_id")
    val parent_id: String
)
