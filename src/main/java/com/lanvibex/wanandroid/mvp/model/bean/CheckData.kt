/*
 * Moshi maps each JSON key to the same-named property, and only check can be reassigned after
 * parsing.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class CheckData(
    @Json(name = "name")
    val name: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "check")
    var check: Int
)
