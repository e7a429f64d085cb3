package com.lanvibex.wanandroid.model.VO

import com.squareup.moshi.Json

/**
 * One page of rows; currPage and total come as text, currPage "1" being the first page.
 */
data class IPageBaseBean<T>(
    @Json(name = "total") val total: String,
    @Json(name = "totalPage") val totalPage: Int,
    @Json(name = "currPage") val currPage: String,
    @Json(name = "root") val root: List<T>
)
