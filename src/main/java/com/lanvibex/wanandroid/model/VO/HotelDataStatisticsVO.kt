/*
 * Moshi maps a page of per-source totals, with totalPage as an Int and the rows under root.
 */
package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * One page of order totals per order source.
 */
data class HotelDataStatisticsVO(
    @Json(name = "totalPage") val totalPage: Int,
    @Json(name = "root") val root: List<RootBean>
) {
    /**
     * The three totals arrive as strings and must be parsed before any arithmetic.
     */
    data class RootBean(
        @Json(name = "sourcename") val sourcename: String,
        @Json(name = "sumorder") val sumorder: String,
        @Json(name = "sumnub") val sumnub: String,
        @Json(name = "sumamount") val sumamount: String
    )
}
