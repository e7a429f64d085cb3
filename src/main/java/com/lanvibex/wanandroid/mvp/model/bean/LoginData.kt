package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * The signed-in user; usertype picks the home screen (2 hotel, 3 and 5 travel agency).
 */
data class LoginData(
    @Json(name = "user_name") val user_name: String = "",
    @Json(name = "usertype") val usertype: Int = 0
)
