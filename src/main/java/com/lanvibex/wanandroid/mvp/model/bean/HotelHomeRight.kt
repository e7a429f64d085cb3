/*
 * Moshi-mapped pair of an icon string and a name carried as an Int.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelHomeRight(
    @param:Json(name = "icon")
    val icon: String,
    @param:Json(name = "name")
    val name: Int
)
