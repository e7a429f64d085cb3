package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 首页公告：title 映射到 email，content 映射到 icon
 */
data class HomeNotice(@Json(name = "title") val email: String,

                      @Json(name = "content") val icon: String,

                      @Json(name = "id") val id: Int)
