package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.ui.view.PopBottomListView
import com.squareup.moshi.Json

/**
 * A post (role): the list gives id and name, the detail role_name and its comma-separated privilege codes.
 */
data class OperatingPost(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String = "",
    @Json(name = "role_name") val role_name: String = "",
    @Json(name = "role_privilege_codes") val role_privilege_codes: String = ""
) : PopBottomListView.PopData {
    override val showText: String get() = name
}
