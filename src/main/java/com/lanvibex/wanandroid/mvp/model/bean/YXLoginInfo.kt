/*
 * Mutable account and token pair that can be Java-serialized.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import java.io.Serializable

data class YXLoginInfo(
        var account: String,
        var token: String) : Serializable
