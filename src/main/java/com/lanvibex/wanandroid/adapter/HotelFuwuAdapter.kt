/*
 * Lists hotel service categories, each row holding a three-column grid of its sublist entries
 * drawn by HotelFuwuItemAdapter.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelService

class HotelFuwuAdapter(private val context: Context?, datas: List<HotelService>) : BaseQuickAdapter<HotelService, BaseViewHolder>(R.layout.item_hotel_fuwu, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelService?) {
        if (helper != null && item != null) {
            helper
                    .setText(R.id.title, item.name)
                    .setGone(R.id.liner, helper.adapterPosition != data.size - 1)
            // A new grid layout manager and nested adapter are made on each bind, so a recycled
            // row shows the current item's sublist.
            val layoutManage = GridLayoutManager(mContext, 3)
            val recyclerView = helper.getView<View>(R.id.grid_view) as RecyclerView
            recyclerView.layoutManager = layoutManage
            val fuwuItemAdapter = HotelFuwuItemAdapter(mContext, item.sublist)
            recyclerView.adapter = fuwuItemAdapter
            recyclerView.itemAnimator = DefaultItemAnimator()

        }
    }
}
