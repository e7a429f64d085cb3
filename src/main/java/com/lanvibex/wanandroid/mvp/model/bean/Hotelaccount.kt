/*
 * Five values from JSON keys img, name, icon, messageNum and id; icon, messageNum and id are Int,
 * while img and name are String.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

    data class Hotelaccount(
            @Json(name = "img")
            val  img: String,
            @Json(name = "name")
            val name:String,
            @Json(name = "icon")
            val icon:Int,
            @Json(name = "messageNum")
            val messageNum:Int,
            @Json(name = "id")
            val id:Int
    )
