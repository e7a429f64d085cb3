/*
 * Response read through Moshi annotations, carrying one page of OrderDetailBean orders and one
 * page of UserInfo accounts.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.lanvibex.wanandroid.model.VO.OrderDetailBean
import com.squareup.moshi.Json

data class AboutOrderRes(
    @Json(name = "orderlist")
    val orderlist: PageData<OrderDetailBean>,
    @Json(name = "orderlist")
    val accountlist:  PageData<UserInfo>,
)
