/*
 * Moshi wrapper around one "viewdata" object, which may be null.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class ViewDataFather(
        @Json(name = "viewdata")
        val viewdata: ViewData?
)
