package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 真实订单
 */
data class RealorderCalendarInit(
    @Json(name = "date") val date: String,
    @Json(name = "value") val value: RealorderCalendarInitSecond
)
