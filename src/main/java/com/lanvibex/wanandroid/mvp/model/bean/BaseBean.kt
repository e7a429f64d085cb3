/*
 * Base for responses that carry a numeric status code and a message.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.http.exception.ErrorStatus

open class BaseBean {
    var code: Int = 0
    var msg: String = ""

    /**
     * True only when code equals ErrorStatus.SUCCESS.
     */
    fun success(): Boolean {
        return code == ErrorStatus.SUCCESS
    }
}
