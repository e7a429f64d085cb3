/*
 * One collected article parsed by Moshi, carrying originId alongside its own id.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class CollectionArticle(
    @Json(name = "id") val id: Int,
    @Json(name = "originId") val originId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "author") val author: String,
    @Json(name = "chapterName") val chapterName: String,
    @Json(name = "envelopePic") val envelopePic: String,
    @Json(name = "niceDate") private val niceDate: String
) {
    /**
     * Because niceDate is private, this function is its only outside read, and the private
     * property gets no generated getter that could clash with it.
     */
    fun getNiceDate(): String = niceDate
}
