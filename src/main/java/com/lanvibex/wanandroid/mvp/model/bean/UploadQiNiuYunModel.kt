/*
 * Describes one uploaded item as Moshi parses it: each JSON key maps to a same-named non-null
 * property, and size is an Int.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Data-class equality compares all ten fields, md5 and sha1 included.
 */
data class UploadQiNiuYunModel(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "size") val size: Int,
    @Json(name = "key") val key: String,
    @Json(name = "ext") val ext: String,
    @Json(name = "md5") val md5: String,
    @Json(name = "sha1") val sha1: String,
    @Json(name = "savename") val savename: String,
    @Json(name = "savepath") val savepath: String,
    @Json(name = "url") val url: String
)
