/*
 * Moshi-mapped record of counts per order state for one id, each carried as a string.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Every count defaults to the string "0" when left out at construction, and only id has no
 * default.
 */
data class HotelHomeLeftChild(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "pendingcount")
    val pendingcount: String = "0",
    @param:Json(name = "confirmedcount")
    val confirmedcount: String = "0",
    @param:Json(name = "cancellcount")
    val cancellcount: String = "0",
    @param:Json(name = "refundcount")
    val refundcount: String = "0",
    @param:Json(name = "payduecount")
    val payduecount: String = "0"
)
