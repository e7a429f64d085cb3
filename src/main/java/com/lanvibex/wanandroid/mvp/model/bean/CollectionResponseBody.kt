package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * One page of collected items.
 */
data class CollectionResponseBody<T>(
    @Json(name = "curPage") val curPage: Int,
    @Json(name = "pageCount") val pageCount: Int,
    @Json(name = "datas") val datas: MutableList<T>
)
