package com.lanvibex.wanandroid.mvp.model.bean

/**
 * 支付
 */
data class PayPassParameter(
        val paypwd: String,
        val code: String
)
