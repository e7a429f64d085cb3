package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * One payment; createtime in epoch seconds, paytype "weixin" or "alipay".
 */
data class MoneyRecord(
    @Json(name = "tradeno") val tradeno: String,
    @Json(name = "username") val username: String,
    @Json(name = "money") val money: String,
    @Json(name = "paytype") val paytype: String,
    @Json(name = "createtime") val createtime: String
)
