/*
 * One article parsed by Moshi, with each property filled from the JSON key named in its @Json
 * annotation.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * Only collect and top are var, so they can change after parsing; every other property stays as
 * parsed.
 */
data class Article(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "link") val link: String,
    @Json(name = "author") val author: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "envelopePic") val envelopePic: String,
    @Json(name = "niceDate") val niceDate: String,
    @Json(name = "chapterName") val chapterName: String,
    @Json(name = "superChapterName") val superChapterName: String,
    @Json(name = "collect") var collect: Boolean,
    @Json(name = "top") var top: String
)
