/*
 * Holds one strategy record for a hotel, read from JSON by Moshi under the listed keys, with a
 * nested list of HotelStrategyCondition entries and a selection flag.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only strategy_condition and isSelected are var, so only those two can be reassigned after
 * parsing; every other property is fixed, and createtime is read as a Long.
 */
data class HotelMemberLevel(
    @Json(name = "sid")  val sid: String,
    @Json(name = "hotel_id")  val hotel_id: String,
    @Json(name = "strategy_type")  val strategy_type: String,
    @Json(name = "strategy_name")  val strategy_name: String,
    @Json(name = "strategy_condition")  var strategy_condition: List<HotelStrategyCondition>,
    @Json(name = "strategy_price")  val strategy_price: String,
    @Json(name = "status")  val status: Int,
    @Json(name = "dataflag")  val dataflag: String,
    @Json(name = "createtime")  val createtime: Long,
    @Json(name = "isSelected")  var isSelected: Boolean
)
