/*
 * Shows order days, each with a nested RecyclerView of its rooms. When isChai is true, every
 * OrderViewItem gets a row that shows its date and header and lists its rooms with
 * RoomAdapterChaiItem. When isChai is false, getItemCount reports 1, so only the first
 * OrderViewItem is bound, without date or header, and its rooms use RoomAdapter. isChai is read on
 * every bind and count.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderViewItem

class RoomAdapterChai(private val context: Context?, datas: List<OrderViewItem>) :
    BaseQuickAdapter<OrderViewItem, BaseViewHolder>(R.layout.item_order_detail_df_update, datas) {
    override fun convert(helper: BaseViewHolder?, data: OrderViewItem?) {

        data?.let {
            helper?.let {
                val mRecyclerView = it.getView<RecyclerView>(com.lanvibex.ldt.R.id.rooms_list)
                it.setGone(R.id.order_time,isChai)
                it.setGone(R.id.list_header,isChai)
                if(isChai){
                    // The no-data views appear only when the day has zero rooms.
                    it.setGone(R.id.nodata_liner,data.rooms.size==0)
                    it.setGone(R.id.nodata_text,data.rooms.size==0)
                    // A null date shows as an empty string.
                    it.setText(R.id.order_time,if(data.date==null) "" else data.date)
                    mRecyclerView.layoutManager =
                        LinearLayoutManager(mContext)
                    // Each bind attaches a new adapter and layout manager to the nested list.
                    mRecyclerView.adapter = RoomAdapterChaiItem(mContext,data.rooms)
                    mRecyclerView.itemAnimator = DefaultItemAnimator()
                }else{
                    mRecyclerView.layoutManager =
                        LinearLayoutManager(mContext)
                    mRecyclerView.adapter = RoomAdapter(mContext,data.rooms)
                    mRecyclerView.itemAnimator = DefaultItemAnimator()
                }

            }

        }

    }
    public  var isChai:Boolean = false
    /**
     * In the non-isChai mode the count stays 1 however long the list is. For example, three days
     * still give one row, built from position 0.
     */
    override fun getItemCount(): Int {
        return if(isChai){
            super.getItemCount()
        }else{
            1
        }
    }
}
