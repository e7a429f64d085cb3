package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**场景值*/
data class Sence(
    @Json(name = "usersence")
    val usersence: String?,
    @Json(name = "platsence")
    val platsence: List<MsgSence>?,
    @Json(name = "imsence")
    val imsence: String?
)
