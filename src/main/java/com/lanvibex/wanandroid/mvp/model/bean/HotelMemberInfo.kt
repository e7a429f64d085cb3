/*
 * Carries one member record read from JSON through Moshi; every @Json key equals its property
 * name, so keys map one to one onto fields.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only createtime is a Long; the ids and is_sign stay Strings, so comparisons on them are textual.
 */
data class HotelMemberInfo(
    @Json(name = "huvid")
    val huvid: String,
    @Json(name = "source_id")
    val source_id: String,
    @Json(name = "user_id")
    val user_id: String,
    @Json(name = "rank_id")
    val rank_id: String,
    @Json(name = "is_sign")
    val is_sign: String,
    @Json(name = "dataflag")
    val dataflag: String,
    @Json(name = "createtime")
    val createtime: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "sourcename")
    val sourcename: String
)
