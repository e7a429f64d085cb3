package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * A knowledge-tree chapter and its sub-chapters.
 */
data class KnowledgeTreeBody(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "children") val children: MutableList<Knowledge>
)
