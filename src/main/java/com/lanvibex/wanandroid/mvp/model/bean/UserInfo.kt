package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

/**
 * 用户基本信息
 */
data class UserInfo(
    @Json(name = "user_name") val user_name: String,
    @Json(name = "user_parent") val user_parent: Int,
    @Json(name = "user_type") val text: String,
    @Json(name = "role_id") val user_type: String,
    @Json(name = "user_phone") val user_phone: String,
    @Json(name = "user_qq") var user_qq: String,
    @Json(name = "user_email") var user_email: String,
    @Json(name = "user_photo") val user_photo: String,
    @Json(name = "user_status") val user_status: String,
    @Json(name = "user_init") val user_init: Int,
    @Json(name = "dataflag") val dataflag: String,
    @Json(name = "hotel_id") val hotel_id: String,
    @Json(name = "nick_name") var nick_name: String,
    @Json(name = "user_weixin") var user_weixin: String,
    @Json(name = "source_id") val source_id: String,
    @Json(name = "acctoken") val acctoken: String,
    @Json(name = "accid") val accid: String,
    @Json(name = "isblock") val isblock: String,
    @Json(name = "uid") val uid: Int)
