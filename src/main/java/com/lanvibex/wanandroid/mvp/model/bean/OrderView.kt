/*
 * Moshi-mapped order header whose datas list holds OrderViewItem entries, each pairing a date with
 * its rooms; all three types implement Serializable, so the tree serializes together.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * None of these fields has a default value.
 */
data class OrderView(
    @Json(name = "hid") var hid: String, @Json(name = "hotelName") var hotelName: String,
    @Json(name = "duanhao") var duanhao: String, @Json(name = "kyd") var kyd: String,
    @Json(name = "start") var start: String, @Json(name = "end") var end: String,
    @Json(name = "yongcan") var yongcan: String, @Json(name = "daoyouphone") var daoyouphone: String,
    @Json(name = "daoyou") var daoyou: String, @Json(name = "datas") var datas: List<OrderViewItem>
) : Serializable
