/*
 * One room option read from JSON keys roomid, roomname and price, and Serializable for Java
 * serialization.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

import java.io.Serializable

data class HotelStrategyCondition(
        @Json(name = "roomid")
        val roomid :String,
        @Json(name = "roomname")
        var roomname: String,
        @Json(name = "price")
        var  price:String
):Serializable
