/*
 * Pairs a name and a text decoded from JSON so they can fill PopBottomListView.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

data class OrderRange(@Json(name = "name") val name: String, @Json(name = "text") val text: String):
	PopBottomListView.PopData {
	/**
	 * Rows in the bottom list show name, not text.
	 */
	override val showText: String
		get() = name
}
