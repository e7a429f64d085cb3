package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * A menu the user may open, with its child menus in list.
 */
data class Menu(
    @Json(name = "name") val name: String,
    @Json(name = "list") val list: List<Menu> = listOf()
)
