/*
 * Moshi-mapped record linking an hhid and a hotel_id to a Long creation time and a nested
 * HotelInfoItem.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotelInfo(
    @param:Json(name = "hhid")
    val hhid: Int,
    @param:Json(name = "hotel_id")
    val hotel_id: Int,
    @param:Json(name = "createtime")
    val createtime: Long,
    @param:Json(name = "hotelinfo")
    val hotelinfo: HotelInfoItem
)
