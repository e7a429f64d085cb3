/*
 * Pairs a list of OrderRoom entries with a time, a text price and an Int id, mapped by Moshi.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class OrderDf(
        @Json(name = "rooms")
        val rooms: List<OrderRoom>,

        @Json(name = "time")
        val time: String,

        @Json(name = "price")
        val price: String,

        @Json(name = "id")
        val id: Int
)
