package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * A platform order row; indate and outdate in epoch seconds, isview "0" while unread.
 */
data class OrderPlatformList(
    @Json(name = "oid") val oid: String,
    @Json(name = "ordersn") val ordersn: String,
    @Json(name = "name") val name: String,
    @Json(name = "groupno") val groupno: String,
    @Json(name = "indate") val indate: String,
    @Json(name = "outdate") val outdate: String,
    @Json(name = "reservnub") val reservnub: String,
    @Json(name = "amount") val amount: String,
    @Json(name = "status") val status: String,
    @Json(name = "isview") val isview: String
)
