/*
 * Groups the OrderViewItemRoom entries listed under one date string.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

import java.io.Serializable

data class OrderViewItem(@Json(name = "date") var date: String, @Json(name = "rooms") var rooms: List<OrderViewItemRoom>) :
    Serializable
