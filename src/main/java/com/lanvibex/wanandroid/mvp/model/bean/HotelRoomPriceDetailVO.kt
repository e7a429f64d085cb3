/*
 * Holds seven string fields, matched by property name because no @Json annotation is given.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class HotelRoomPriceDetailVO
(
    val daytime: String,
    val id: String,
    val pbprice: String,
    val pprice: String,
    val roomid: String,
    val tbprice: String,
    val tprice: String
)
