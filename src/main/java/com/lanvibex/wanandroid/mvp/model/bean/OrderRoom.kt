/*
 * Describes a room option decoded by Moshi, with prices and sizes as strings and a numeric id.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only size and addSize are var, so they alone can change after decoding.
 */
data class OrderRoom(
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: String,
    @Json(name = "size")
    var size: String,
    @Json(name = "addPrice")
    val addPrice: String,
    @Json(name = "addSize")
    var addSize: String,
    @Json(name = "id")
    val id: Int
)
