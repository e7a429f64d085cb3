/*
 * Maps one order record from JSON through Moshi; all ten fields, including amount, indate and
 * outdate, are kept as strings, so any arithmetic or date handling must parse them first.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class OrderList(
        @Json(name = "oid")
        val oid: String,

        @Json(name = "ordersn")
        val ordersn: String,

        @Json(name = "indate")
        val indate: String,

        @Json(name = "outdate")
        val outdate: String,

        @Json(name = "duetime")
        val duetime: String,

        @Json(name = "amount")
        val amount: String,

        @Json(name = "reservnub")
        val reservnub: String,

        @Json(name = "hotelname")
        val hotelname: String,

        @Json(name = "groupno")
        val groupno: String,

        @Json(name = "status")
        val status: String
)
