package com.lanvibex.wanandroid.mvp.model.bean

import android.graphics.drawable.Drawable

import com.squareup.moshi.Json

/**
 * 首页待办项
 */
data class HomeTOBeDone(
        @Json(name = "title") var title: String,
        @Json(name = "icon") var icon: Drawable,
        @Json(name = "ens") var ens: String,
        @Json(name = "count") var count: Int,
        @Json(name = "id") var id: Int
)
