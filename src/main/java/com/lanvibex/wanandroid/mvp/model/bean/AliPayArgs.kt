/*
 * Groups five string values, all required and non-null.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class AliPayArgs(
    val amount: String,
    val codestr: String,
    val ordersn: String,
    val paytype: String,
    val usertype: String
)
