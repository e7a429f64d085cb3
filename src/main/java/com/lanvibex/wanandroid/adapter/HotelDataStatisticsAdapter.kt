/*
 * Binds hotel booking statistics rows into the item_hotel_statistics layout, showing a 1-based
 * rank, the source name and the order, room and amount totals with fixed Chinese labels.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelDataStatisticsVO

class HotelDataStatisticsAdapter(private val context: Context?, private var datas: List<HotelDataStatisticsVO.RootBean>) : BaseQuickAdapter<HotelDataStatisticsVO.RootBean, BaseViewHolder>(R.layout.item_hotel_statistics, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelDataStatisticsVO.RootBean?) {
        if (helper != null && item != null) {
            // The rank is the item's position in datas plus one, so the first bean shows 1; the
            // labels read order count, rooms booked and order amount, each followed by its unit.
            helper.setText(R.id.tv_index, (datas.indexOf(item) + 1).toString())
                    .setText(R.id.title, item.sourcename)
                    .setText(R.id.order, "订单数：" + item.sumorder + "单")
                    .setText(com.lanvibex.ldt.R.id.rooms, "订房数：" + item.sumnub + "间")
                    .setText(R.id.price, "订单金额：" + item.sumamount + "元")
        }
    }

}
