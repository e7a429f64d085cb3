/*
 * Moshi bean for image-type metadata; createtime and dataflag are kept as raw strings, not parsed.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class PictureFlag(
        @Json(name = "tid")
        val tid: String,
        @Json(name = "img_typename")
        val img_typename: String,
        @Json(name = "dataflag")
        val dataflag: String,
        @Json(name = "createtime")
        val createtime: String
)
