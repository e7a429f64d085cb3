/*
 * Four String fields read from JSON keys tid, img_typename, dataflag and createtime; none of them
 * is parsed any further.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Imgtype(
        @Json(name="tid")
        val tid: String,
        @Json(name="img_typename")
        val img_typename: String,
        @Json(name="dataflag")
        val dataflag: String,
        @Json(name="createtime")
        val createtime: String
)
