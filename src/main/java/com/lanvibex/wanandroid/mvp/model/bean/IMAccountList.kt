/*
 * Account entry with twelve String fields and no @Json names, so any JSON mapping has to match
 * these property names exactly.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class IMAccountList(
        val accid: String,
        val createtime: String,
        val eamil: String,
        val id: String,
        val isblock: String,
        val issuper: String,
        val name: String,
        val parent: String,
        val phone: String,
        val qq: String,
        val status: String,
        val truename: String
)
