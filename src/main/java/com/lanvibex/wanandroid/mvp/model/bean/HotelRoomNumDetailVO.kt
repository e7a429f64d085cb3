/*
 * Holds eleven string fields; with no @Json annotations, any JSON mapping depends on these exact
 * property names.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class HotelRoomNumDetailVO(
    val addreserv: String,
    val hotelid: String,
    val inside: String,
    val ndate: String,
    val number: String,
    val over: String,
    val overnub: String,
    val reservnub: String,
    val roomid: String,
    val status: String,
    val sumnub: String
)
