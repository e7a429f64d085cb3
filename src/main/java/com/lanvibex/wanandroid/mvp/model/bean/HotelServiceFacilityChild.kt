/*
 * JSON-mapped facility option: id and name, plus a mutable unannotated isSelected flag starting
 * false.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelServiceFacilityChild(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        var isSelected: Boolean = false
)
