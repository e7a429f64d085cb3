/*
 * Ranks hotels in a statistics list: each row gets the hotel name, order count, booked rooms and
 * order amount as labelled text, plus a rank badge whose number comes from the holder's adapter
 * position and whose color depends on that rank.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelStatistics

class HotelStatisticsAdapter(private val context: Context?,
                             data: List<HotelStatistics>)
    : BaseQuickAdapter<HotelStatistics, BaseViewHolder>(R.layout.item_hotel_statistics,data) {

    override fun convert(helper: BaseViewHolder?, item: HotelStatistics?) {
        item?.apply {
            if (helper == null) return
            // adapterPosition is zero-based, so the first row shows rank 1.
            val index = helper.adapterPosition + 1
            helper.setText(R.id.title, hotelname)
                    .setText(R.id.tv_index, index.toString())
                    .setText(R.id.order, "订单数：${sumorder} 单")
                    .setText(R.id.rooms, "订房数：${sumnub} 间")
                    .setText(R.id.price, "订单金额：${sumamount} 元")
                    .setBackgroundRes(R.id.tv_index, getIndexTvBg(index))
        }
    }

    /**
     * Ranks 1, 2 and 3 get red, blue and green circles; every other rank, e.g. 4, gets black.
     */
    private fun getIndexTvBg(index: Int): Int {
        return if (index == 1) {
            R.drawable.shape_circle_red
        } else if (index == 2) {
            R.drawable.shape_circle_blue
        } else if (index == 3) {
            R.drawable.shape_circle_green
        } else {
            R.drawable.shape_circle_black
        }
    }
}
