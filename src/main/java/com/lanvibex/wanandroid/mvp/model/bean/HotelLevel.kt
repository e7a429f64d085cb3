/*
 * Moshi-mapped pair of a level name and an integer id, with no defaults.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelLevel(
    @param:Json(name = "name")
    val name: String,
    @param:Json(name = "id")
    val id: Int
)
