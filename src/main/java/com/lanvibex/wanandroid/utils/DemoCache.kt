package com.lanvibex.wanandroid.utils

/**
 * The IM account of the signed-in user ("" when there is none).
 */
object DemoCache {

    private var account: String? = null

    @JvmStatic
    fun getAccount(): String? = account

    @JvmStatic
    fun setAccount(account: String?) {
        this.account = account
    }
}
