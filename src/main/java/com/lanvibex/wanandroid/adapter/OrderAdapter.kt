/*
 * Fills each item_order_list row with hotel, status, order number, group number, room count,
 * amount and stay dates of an OrderList. It converts the dates from second-based timestamps and
 * counts nights from the same two fields.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OrderList

import java.text.SimpleDateFormat
import java.util.Date

class OrderAdapter(private val context: Context?, datas: MutableList<OrderList>) : BaseQuickAdapter<OrderList, BaseViewHolder>(R.layout.item_order_list, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderList?) {
        item?.let {
            helper?.apply {
                val indate = getTime(it.indate)
                val outdate = getTime(it.outdate)
                // With an empty groupno the label is set to an empty string, so the row shows no
                // group text instead of a bare prefix.
                var tuanhao = if (it.groupno.isNotEmpty()) "团号：${it.groupno}" else ""
                setText(R.id.order_title, it.hotelname)
                        .setText(com.lanvibex.ldt.R.id.order_status, getStatusText(it.status))
                        .setText(R.id.order_sn, "单号：${it.ordersn}")
                        .setText(com.lanvibex.ldt.R.id.order_tuanhao, tuanhao)
                        .setText(R.id.order_rooms, "房间数：${it.reservnub},")
                        .setText(R.id.order_pice, "订单金额：${it.amount}元")
                        .setText(R.id.order_time, "入离时间：$indate 至 $outdate ${getDays(it.indate, it.outdate)}晚")
                        .setTextColor(com.lanvibex.ldt.R.id.order_status, ContextCompat.getColor(mContext, getStatusColor(it.status)))
            }
        }
    }

    /**
     * The status argument is ignored: every status is coloured Red.
     */
    private fun getStatusColor(status: String): Int {
        return R.color.Red
    }

    /**
     * Treats date as seconds since the epoch and multiplies by 1000 for Date. It formats in the
     * device's default time zone, so "86400" gives 1970-01-02 in UTC. A non-numeric string such as
     * "" makes toLong throw, and the method then returns "0".
     */
    private fun getTime(date: String): String {
        return try {
            val format2 = SimpleDateFormat("yyyy-MM-dd")
            format2.format(Date(date.toLong() * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            0.toString()
        }
    }

    // Number of nights between check-in and check-out (timestamps in seconds)
    private fun getDays(start: String, end: String): String {
        return try {
            val preDate = start.toLong()
            val preDate1 = end.toLong()
            val dayDiff = preDate1 - preDate
            ((dayDiff / 86400)).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            0.toString()
        }
    }

    private fun getStatusText(status: String): String {
        // Codes 0 to 7 have their own label. The else branch labels 8 and every other integer,
        // including negatives.
        return when (status.toInt()) {
            0 -> "待确认"
            1 -> "已确认"
            2 -> "待付款"
            3 -> "用户取消"
            4 -> "已拒绝"
            5 -> "已关闭"
            6 -> "变更待确认"
            7 -> "申请退款"
            else -> "申请取消"
        }
    }
}
