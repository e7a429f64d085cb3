/*
 * Binds one row per date, each holding a nested vertical list of that date's rooms. Every bind
 * creates a new OrderViewItemAdapter over the item's rooms and attaches a single divider
 * decoration.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItem
import com.lanvibex.wanandroid.widget.RecycleViewDivider

class OrderViewAdapter(private val context: Context?, datas: List<OrderViewItem>) :
    BaseQuickAdapter<OrderViewItem, BaseViewHolder>(R.layout.item_order_view_tem, datas) {


    override fun convert(helper: BaseViewHolder?, data: OrderViewItem?) {
        data?.let {
            val helperRecyclerView = helper?.getView<RecyclerView>(R.id.recyclerView_item)
            // Drops the first five characters, e.g. yyyy-MM-dd keeps MM-dd; a null date throws
            // because of the non-null assertion.
            helper?.setText(com.lanvibex.ldt.R.id.tv_date,it.date!!.substring(5))
            helperRecyclerView?.layoutManager = LinearLayoutManager(mContext)
            // A fresh child adapter replaces any earlier one, so recycled rows show only the
            // current date's rooms.
            helperRecyclerView?.adapter = OrderViewItemAdapter(mContext, it.rooms)
            helperRecyclerView?.itemAnimator = DefaultItemAnimator()
            // Recycled rows keep their decorations, so the check stops dividers from stacking up
            // on each rebind.
            if (helperRecyclerView?.itemDecorationCount == 0) {
                helperRecyclerView.addItemDecoration(
                    RecycleViewDivider(
                        mContext, LinearLayoutManager.HORIZONTAL,
                        1, ContextCompat.getColor(mContext, R.color.Grey)
                    )
                )
            }
        }

    }
}
