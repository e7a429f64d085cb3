/*
 * Mutable holder for four contact fields, each of which may be null.
 */
package com.lanvibex.wanandroid.mvp.model.bean

data class UserInfoEasy(var nick_name: String?,
                        var user_qq: String?,
                        var user_weixin: String?,
    var user_email:String?
)
