/*
 * Binds one room line inside a date's nested list, showing its name, a price with a ￥ prefix, the
 * room number, and the extra-bed price and count.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItemRoom

class OrderViewItemAdapter(private val context: Context?, datas: List<OrderViewItemRoom>) :
    BaseQuickAdapter<OrderViewItemRoom, BaseViewHolder>(R.layout.item_order_view_child_item, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderViewItemRoom?) {
        item?.let {
            helper?.run {
                setText(R.id.item_room_name, it.roomName)
                    .setText(R.id.item_room_price, "￥${it.price}")
                    .setText(R.id.item_room_size, it.roomNumber.toString())
                    .setText(R.id.item_add_price, it.bprice.toString())
                    .setText(R.id.item_add_size, it.chuanSize.toString())
            }
        }
    }
}
