/*
 * Holds the string fields that SelfPayArgs carries as its codestr.
 */
package com.lanvibex.wanandroid.mvp.model.bean

/**
 * Every field is a non-null String.
 */
data class SelfPayCodeStr(
    val submiturl: String,
    val sign: String,
    val subject: String,
    val total_fee: String,
    val trade_no: String,
    val other_param: String
)
