/*
 * Moshi model of a wallet response.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * With payments typed Any, Moshi yields untyped maps, lists or primitives.
 */
data class Wallet(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "ispaypwd")
    val ispaypwd: String,
    @Json(name = "payments")
    val payments: Any
)
