/*
 * Maps one JSON area record and lets a PopBottomListView list it.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

data class Area(
    @Json(name = "aid") val aid: Int,
    @Json(name = "area_name") val area_name: String,
    @Json(name = "parent_id") val parent_id: String
) : PopBottomListView.PopData {
    /**
     * The list shows only the area name; aid and parent_id stay hidden.
     */
    override val showText: String get() = area_name
}
