/*
 * Moshi-mapped record of one hotel strategy entry, with every field kept as a raw String.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Zhengce(
        @Json(name = "sid") val sid: String,
        @Json(name = "hotel_id") val hotel_id: String,
        @Json(name = "strategy_type") val strategy_type: String,
        @Json(name = "strategy_name") val strategy_name: String,
        @Json(name = "strategy_condition") val strategy_condition: String,
        @Json(name = "strategy_price") val strategy_price: String,
        @Json(name = "status") val status: String
)
