/*
 * Holds one order's details mapped from JSON by Moshi, where each @Json key equals its property
 * name; every field stays text except id, which is an Int.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class OrderDetail(
        @Json(name = "name")
        val name: String,

        @Json(name = "sn")
        val sn: String,

        @Json(name = "duanhao")
        val duanhao: String,

        @Json(name = "rooms")
        val rooms: String,

        @Json(name = "price")
        val price: String,

        @Json(name = "start")
        val start: String,

        @Json(name = "end")
        val end: String,

        @Json(name = "status")
        val status: String,

        @Json(name = "id")
        val id: Int
)
