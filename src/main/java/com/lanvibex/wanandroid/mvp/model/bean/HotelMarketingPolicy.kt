/*
 * Carries one record read from JSON through Moshi; each @Json key equals its property name, so
 * JSON keys map one to one onto fields.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only createtime is a Long; strategy_price stays a String and must be parsed before any
 * arithmetic.
 */
data class HotelMarketingPolicy(
    @Json(name = "createtime")
    val createtime: Long,
    @Json(name = "dataflag")
    val dataflag: String,
    @Json(name = "hotel_id")
    val hotel_id: String,
    @Json(name = "sid")
    val sid: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "strategy_condition")
    val strategy_condition: String,
    @Json(name = "strategy_name")
    val strategy_name: String,
    @Json(name = "strategy_price")
    val strategy_price: String,
    @Json(name = "strategy_type")
    val strategy_type: String
)
