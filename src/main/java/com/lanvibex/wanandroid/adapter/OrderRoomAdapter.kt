/*
 * Binds one booked room type per row in a read-only detail list, showing its name, price and room
 * count. An extra-bed count and price appear with their unit suffix only when present.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderRoom

class OrderRoomAdapter(private val context: Context?, datas: List<OrderRoom>) :
    BaseQuickAdapter<OrderRoom,BaseViewHolder>(R.layout.activity_order_detail_df_item,datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderRoom?) {
        item?.let {
            helper?.run {
                // Both views are hidden on every bind, so recycled rows never show them.
                getView<View>(R.id.date).visibility = View.GONE
                getView<View>(R.id.first_liner).visibility = View.GONE
                setText(R.id.room_type,it.name)
                    .setText(R.id.room_price,"${it.price}元")
                    .setText(R.id.room_count,"${it.size}间")
                    .setText(R.id.room_chuang_count,if (TextUtils.isEmpty(it.addSize)) "" else "${it.addSize}张")
                    .setText(R.id.room_chuang_price,if (TextUtils.isEmpty(it.addPrice)) "" else "${it.addPrice}元")
            }
        }
    }
}
