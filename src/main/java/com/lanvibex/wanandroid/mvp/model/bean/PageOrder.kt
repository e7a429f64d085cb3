/*
 * Moshi bean carrying one PageData page of OrderList entries under key orderlist.
 */
package com.lanvibex.wanandroid.mvp.model.bean

import com.squareup.moshi.Json

data class PageOrder(
        @Json(name = "orderlist")
        val orderlist: PageData<OrderList>
)
