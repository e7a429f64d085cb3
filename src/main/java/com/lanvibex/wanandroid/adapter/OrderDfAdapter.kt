/*
 * Binds each OrderDf as a row showing its time and its price followed by 元. The row's nested
 * rooms_list RecyclerView is filled with an OrderRoomAdapter over that item's rooms.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderDf

class OrderDfAdapter(private val context: Context?, datas: MutableList<OrderDf>) : BaseQuickAdapter<OrderDf, BaseViewHolder>(R.layout.item_order_detail_df, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderDf?) {
        if (item != null && helper != null) {
            helper.setText(R.id.order_time, item.time)
                    .setText(R.id.order_rooms_price, "${item.price}元")

            // The layout manager, adapter and animator are rebuilt on every bind. A recycled row
            // therefore lists the rooms of the item it now shows, not those of its previous item.
            helper.getView<RecyclerView>(com.lanvibex.ldt.R.id.rooms_list).let {
                it.layoutManager = LinearLayoutManager(mContext)
                it.adapter = OrderRoomAdapter(mContext, item.rooms)
                it.itemAnimator = DefaultItemAnimator()
            }
        }
    }

}
