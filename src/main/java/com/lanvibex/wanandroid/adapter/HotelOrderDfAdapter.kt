/*
 * Binds one dated row of an order: order_date in seconds shown as "MM-dd", the money with a 元
 * suffix, and a nested list of rooms.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelOrderDetailListBean
import com.lanvibex.wanandroid.utils.TimeUtil

class HotelOrderDfAdapter(private val context: Context?, datas: MutableList<HotelOrderDetailListBean>) :
        BaseQuickAdapter<HotelOrderDetailListBean, BaseViewHolder>(R.layout.item_hotel_order_detail_df, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelOrderDetailListBean?) {
        helper?.let { helper ->
            item?.let { item ->
                helper.setText(R.id.hotel_order_time, TimeUtil.longToString(item.order_date.toLong() * 1000, "MM-dd"))
                        .setText(R.id.hotel_order_rooms_price, "${item.money}元")
                // Each bind builds a fresh layout manager and HotelOrderRoomAdapter over
                // item.dataBean, so a recycled row never keeps the previous item's rooms. It uses
                // the base adapter's mContext, not the constructor's context.
                helper.getView<RecyclerView>(R.id.hotel_rooms_list).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    adapter = HotelOrderRoomAdapter(mContext, item.dataBean)
                    itemAnimator = DefaultItemAnimator()
                }

            }
        }
    }
}
