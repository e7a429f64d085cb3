/*
 * Moshi maps one banner's JSON keys id, title, imagePath and url onto these read-only properties.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Banner(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "imagePath") val imagePath: String,
    @Json(name = "url") val url: String
)
