/*
 * Moshi-mapped hotel list row whose fields are all strings except leader.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * leader is typed List<Any>, so callers get untyped elements and must cast them.
 */
data class HotelList(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "hotelname")
    val hotelname: String,
    @param:Json(name = "pname")
    val pname: String,
    @param:Json(name = "phone")
    val phone: String,
    @param:Json(name = "logo")
    val logo: String,
    @param:Json(name = "pcount")
    val pcount: String,
    @param:Json(name = "leader")
    val leader: List<Any>
)
