package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 日历回调参数
 */
data class RuzhuCalendRo(
    @Json(name = "bgtime")
    val bgtime: String,
    @Json(name = "endtime")
    val endtime: String

)
