package com.lanvibex.wanandroid.mvp.model.bean

/**
 * <入账原单》》 调单“ 》》 去收银台 所需参数
 */
data class SelfPayArgs(
    val amount: String,
    val codestr: SelfPayCodeStr,
    val ordersn: String,
    val paytype: String,
    val usertype: String
)
