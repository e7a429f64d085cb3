package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * A message scene the user can switch on or off; check is the switch state shown.
 */
data class MsgSence(
    @Json(name = "sid") val sid: String,
    @Json(name = "sence_name") val sence_name: String,
    @Json(name = "check") var check: Boolean = false
)
