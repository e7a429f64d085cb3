/*
 * Holds one order record decoded by Moshi, with each property bound to the JSON key named in its
 * annotation; every value, including amount and dates, stays a string.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class OrderListMonth(
    @Json(name = "oid")
    val oid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "ordersn")
    val ordersn: String,
    @Json(name = "indate")
    val indate: String,
    @Json(name = "duedate")
    val duedate: String,
    @Json(name = "groupno")
    val groupno: String,
    @Json(name = "nub")
    val nub: String,
    @Json(name = "amount")
    val amount: String,
    @Json(name = "nyear")
    val nyear: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "nmonth")
    val nmonth: String
)
