/*
 * Price-range option parsed by Moshi that can also be shown as a row in PopBottomListView through
 * PopData.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

/**
 * 价格区间
 */
data class PriceRange(

        @Json(name = "id")
        val id: String,

        @Json(name = "value")
        val value: String,

        @Json(name = "name") val name: String
) : PopBottomListView.PopData {
        /**
         * The popup shows value, not name, as the row text.
         */
        override val showText: String get() {
                return value
        }
}
