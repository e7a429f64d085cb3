/*
 * Moshi model of the payment arguments from the server, all eight read as strings, timestamp
 * included.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * The JSON key "package" is a Kotlin keyword, so its value is bound to packages.
 */
data class WXPayArgs(
    @Json(name = "appid")
    val appid: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "noncestr")
    val noncestr: String,
    @Json(name = "package")
    val packages: String,
    @Json(name = "partnerid")
    val partnerid: String,
    @Json(name = "prepayid")
    val prepayid: String,
    @Json(name = "sign")
    val sign: String,
    @Json(name = "timestamp")
    val timestamp: String
)
