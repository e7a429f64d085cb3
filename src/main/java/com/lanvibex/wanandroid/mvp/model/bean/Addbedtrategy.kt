/*
 * Holds two string fields, addstock and number, read from JSON.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Addbedtrategy(
    @Json(name = "addstock") val addstock: String,
    @Json(name = "number") val number: String
)
