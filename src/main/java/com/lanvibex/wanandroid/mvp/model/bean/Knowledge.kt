/*
 * One knowledge sub-chapter, read by Moshi from id and name.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Knowledge(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
)
