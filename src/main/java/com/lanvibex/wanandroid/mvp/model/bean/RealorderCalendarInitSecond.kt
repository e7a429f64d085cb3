/*
 * Moshi parses the nested value object into a list of per-day entries plus two Int totals.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class RealorderCalendarInitSecond(
    @Json(name = "data") val data: List<RealorderCalendarbyDay>,
    @Json(name = "sum") val sum: Int,
    @Json(name = "addsum") val addsum: Int
)
