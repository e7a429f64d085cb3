/*
 * Moshi parses one area entry together with its nested list of Area items.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

/**
 * The JSON key parent_id is read into the property id.
 */
data class City(
    @Json(name = "aid")
    val aid: String,
    @Json(name = "area_name")
    val area_name: String,
    @Json(name = "parent_id")
    val id: String,
    @Json(name = "list")
    var list: List<Area>
) : PopBottomListView.PopData {
    override val showText: String get() {
        return area_name;
    }
}
