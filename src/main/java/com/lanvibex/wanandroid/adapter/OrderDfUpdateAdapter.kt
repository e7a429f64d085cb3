/*
 * Binds each OrderDf into an item_order_detail_df_update row showing only its time, with no price.
 * Inside the row, an OrderRoomUpdateAdapter lists that item's rooms in the nested rooms_list.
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

class OrderDfUpdateAdapter(private val context: Context?, datas: MutableList<OrderDf>) : BaseQuickAdapter<OrderDf, BaseViewHolder>(R.layout.item_order_detail_df_update, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderDf?) {
        // A null item or holder leaves the recycled row unchanged.
        if (item != null && helper!=null) {
            helper.setText(R.id.order_time, item.time)
            // A fresh adapter is attached on each bind, so the nested list always matches the
            // current item's rooms.
            helper.getView<RecyclerView>(com.lanvibex.ldt.R.id.rooms_list).let {
                it.layoutManager = LinearLayoutManager(mContext)
                it.adapter = OrderRoomUpdateAdapter(mContext, item.rooms)
                it.itemAnimator = DefaultItemAnimator()
            }
        }
    }

}
