/*
 * Holds one order record read from JSON by Moshi under the listed keys, with amounts, fees, dates
 * and status all kept as strings rather than numbers.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * isSelected is the only mutable property and defaults to false, so an instance built without it
 * starts unselected; as a data class property it still counts in equals and copy.
 */
data class HotelOrder(
    @Json(name = "ordersn") val ordersn: String,
    @Json(name = "duedate") val duedate: String,
    @Json(name = "type") val type: String,
    @Json(name = "bid")  val bid: String,
    @Json(name = "money") val money: String,
    @Json(name = "fee") val fee: String,
    @Json(name = "backmoney") val backmoney: String,
    @Json(name = "status") val status: String,
    @Json(name = "remarks")  val remarks: String,
    @Json(name = "payamount")  val payamount: String,
    @Json(name = "real_amount") val real_amount: String,
    @Json(name = "billsn") val billsn: String,
    @Json(name = "createtime") val createtime: String,
    var isSelected: Boolean=false
)
