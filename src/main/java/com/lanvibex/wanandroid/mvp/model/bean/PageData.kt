/*
 * Moshi-mapped paging envelope: the counters describe the page, and root holds that page's items
 * of whatever element type T the caller asks for.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class PageData<T>(
        @Json(name = "total")
        val total: Int,
        @Json(name = "pageSize")
        val pageSize: Int,
        @Json(name = "start")
        val start: Int,
        @Json(name = "totalPage")
        val totalPage: Int,
        @Json(name = "currPage")
        val currPage: Int,
        @Json(name = "root")
        val root: List<T>
)
