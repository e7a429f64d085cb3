package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * The todo items of one type, split into open and done ones.
 */
data class AllTodoResponseBody(
    @Json(name = "type") val type: Int,
    @Json(name = "todoList") val todoList: MutableList<TodoResponseBody>,
    @Json(name = "doneList") val doneList: MutableList<TodoResponseBody>
)
