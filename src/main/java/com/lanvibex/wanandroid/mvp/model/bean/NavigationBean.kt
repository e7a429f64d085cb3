/*
 * A navigation group: its cid, its name and a mutable list of Article entries.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class NavigationBean(
    @Json(name = "cid") val cid: Int,
    @Json(name = "name") val name: String,
    @Json(name = "articles") val articles: MutableList<Article>
)
