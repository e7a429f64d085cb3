/*
 * One hot search term, read by Moshi from id and name.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class HotSearchBean(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
