package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * One operation log entry; oid > 0 is the order it concerns.
 */
data class Log(
    @Json(name = "name") val name: String,
    @Json(name = "account") val account: String,
    @Json(name = "time") val time: String,
    @Json(name = "opentitle") val opentitle: String,
    @Json(name = "opencontent") val opencontent: String,
    @Json(name = "ip") val ip: String,
    @Json(name = "oid") val oid: Int,
    @Json(name = "type") val type: Int
)
