/*
 * An id and name pair usable as PopBottomListView.PopData, whose showText returns name again on
 * each read.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

data class LevelRange(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String
) : PopBottomListView.PopData {
    override val showText: String
        get() = name

}
