/*
 * Moshi model of a hotel detail response: details, policy, image types, rooms, confirmation,
 * services and a collect flag.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.model.VO.Room
import com.squareup.moshi.Json

/**
 * Every field except iscollect is non-null, and the lists are typed per element.
 */
data class ViewHotel(
    @Json(name = "info")
    val info: HotelDetail,
    @Json(name = "zhengce")
    val zhengce: List<Zhengce>,
    @Json(name = "imgtype")
    val imgtype: List<Imgtype>,
    @Json(name = "roominfo")
    val roominfo: List<Room>,
    @Json(name = "confirmation")
    val confirmation: Confirmation,
    @Json(name = "service")
    val service: List<HotelService>,
    @Json(name = "iscollect")
    val iscollect: Int
)
