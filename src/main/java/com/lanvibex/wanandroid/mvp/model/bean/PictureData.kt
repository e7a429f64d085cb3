/*
 * Groups the Picture entries parsed from value under one dataid.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class PictureData(
        @Json(name = "dataid")
        val dataid: String,
        @Json(name = "value")
        val value: List<Picture>
)
