package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * bank info
 */
data class HotelBankInfo(
    @Json(name = "bid")
    val bid: String,
    @Json(name = "user_id")
    val user_id: String,
    @Json(name = "source_id")
    val source_id: String,
    @Json(name = "user_type")
    val user_type: Int,
    @Json(name = "bank_name")
    val bank_name: String,
    @Json(name = "bank_card")
    val bank_card: String,
    @Json(name = "bank_address")
    val bank_address: String,
    @Json(name = "createtime")
    val createtime: Long
)
