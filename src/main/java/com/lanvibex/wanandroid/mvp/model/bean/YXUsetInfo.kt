/*
 * Holds one user account record as an immutable value; every field is a non-null String, so
 * numeric, flag and time values stay as text and any conversion falls to callers.
 */
package com.lanvibex.wanandroid.mvp.model.bean

/**
 * As a data class it compares and hashes by all thirty-three constructor values, and copy()
 * returns a changed instance; no field has a default, so each must be supplied.
 */
data class YXUsetInfo(
        val accid: String,
        val acctoken: String,
        val city: String,
        val county: String,
        val createtime: String,
        val dataflag: String,
        val hotel_id: String,
        val is_leader: String,
        val is_super: String,
        val isblock: String,
        val last_ip: String,
        val last_time: String,
        val nick_name: String,
        val provance: String,
        val regid: String,
        val role_id: String,
        val source_id: String,
        val uid: String,
        val user_adress: String,
        val user_email: String,
        val user_from: String,
        val user_init: String,
        val user_name: String,
        val user_parent: String,
        val user_phone: String,
        val user_photo: String,
        val user_qq: String,
        val user_score: String,
        val user_sence: String,
        val user_sex: String,
        val user_status: String,
        val user_type: String,
        val wxopen_id: String
)
