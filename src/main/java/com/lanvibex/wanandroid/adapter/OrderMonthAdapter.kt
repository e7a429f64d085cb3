/*
 * Binds one order summary per row in the item_order_list layout. For each order it sets the name,
 * a status label and color, the order and group numbers, the room count, the amount, and a date
 * range with a night count. The dates and night count come from second-based timestamps. getTime
 * and getDays fall back to "0" when parsing fails.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderListMonth
import java.text.SimpleDateFormat
import java.util.Date

class OrderMonthAdapter(private val context: Context?, datas: List<OrderListMonth>) :
    BaseQuickAdapter<OrderListMonth,BaseViewHolder>(R.layout.item_order_list,datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderListMonth?) {
        item?.let {
            helper?.run {
                // Check-in and check-out times arrive as second-based strings; both are formatted
                // before the chained setText calls use them.
                val indate = getTime(it.indate)
                val outdate = getTime(it.duedate)
                setText(R.id.order_title,it.name)
                    .setText(com.lanvibex.ldt.R.id.order_status,getStatusText(it.status))
                    .setText(R.id.order_sn,"单号：${it.ordersn}")
                    .setText(com.lanvibex.ldt.R.id.order_tuanhao,"团号：${it.groupno}")
                    .setText(R.id.order_rooms,"房间数：${it.nub},")
                    .setText(R.id.order_pice,"订单金额：${it.amount}元")
                    .setText(R.id.order_time,"入离时间：$indate 至 $outdate ${getDays(it.indate,it.duedate)}晚")
                    .setTextColor(com.lanvibex.ldt.R.id.order_status,ContextCompat.getColor(mContext,getStatusColor(it.status)))
            }
        }
    }

    /**
     * Returns the same color resource for every status, whatever value is passed.
     */
    private fun getStatusColor(status: String?) = R.color.Red

    /**
     * Formats a timestamp given in seconds as yyyy-MM-dd.
     */
    private fun getTime(date: String):String {
        try {
            val format2 = SimpleDateFormat("yyyy-MM-dd")
            // Seconds are multiplied by 1000 because Date takes milliseconds; a non-numeric string
            // makes toLong throw, which is caught below.
            return format2.format( Date(date.toLong()*1000))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.toString()
    }

    /**
     * Number of whole days between two timestamps given in seconds.
     */
    private fun getDays(start: String, end: String):String {
        try {
            // Integer division truncates partial days, e.g. a difference of 100000 seconds gives 1
            // and 172800 gives 2.
            val days = (end.toLong() - start.toLong())/86400
            return "${days}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.toString()
    }

    private fun getStatusText(status: String?): String {
        // A null status yields an empty label; a non-numeric status makes toInt throw, and nothing
        // here catches it.
        status ?: return ""
        status.toInt().let {
            return when(it) {
                0 ->"待确认"
                1 ->"已确认"
                2 ->"待付款"
                3 ->"用户取消"
                4 ->"已拒绝"
                5 ->"已关闭"
                6 ->"变更待确认"
                7 ->"申请退款"
                else ->"申请取消"
            }
        }
    }
}
