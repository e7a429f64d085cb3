/*
 * Groups order records under one datetime string, decoded from JSON by Moshi.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class OrderMonthPage(
    @Json(name = "datetime")
    val datetime: String,
    @Json(name = "value")
    val value: List<OrderListMonth>
)
