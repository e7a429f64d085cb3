/*
 * Moshi-parsed tree of privilege nodes: each node nests its children in list, and check is a var,
 * so it can be changed after parsing.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class Privileg(

        @Json(name = "id")
        val id: String,

        @Json(name = "code")
        val code: String,

        @Json(name = "isparent")
        val isparent: Int,

        @Json(name = "name")
        val name: String,

        @Json(name = "check")
        var check: Int,

        @Json(name = "list")
        val list: List<Privileg>
)
