/*
 * Binds each OrderDetailBean to one order row. It turns the check-in and check-out strings, which
 * hold seconds, into dates and a day difference through TimeUtil, and picks the status label by
 * order type. Rows are recycled, so every bind first hides the unread badge; only type 1 orders
 * with isview "0" show it again.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.OrderDetailBean
import com.lanvibex.wanandroid.utils.ConfigFieldUtil
import com.lanvibex.wanandroid.utils.TimeUtil

class HotelOrderDetailAdapter(private val context: Context?, datas: MutableList<OrderDetailBean>) :
        BaseQuickAdapter<OrderDetailBean, BaseViewHolder>(R.layout.item_hotel_order_detail, datas) {
    override fun convert(helper: BaseViewHolder?, item: OrderDetailBean?) {
        helper?.let {
            item?.let {
                var status: String? = null
                var indate: String = ""//入住时间
                var outdate: String = ""//离开时间
                var diffdate: String = ""//相差天数
                //入离时间显示
                if (!item.indate.isEmpty() and !item.outdate.isEmpty()) {
                    indate = TimeUtil.longToString(item.indate.toLong() * 1000, "yyyy-MM-dd")
                    outdate = TimeUtil.longToString(item.outdate.toLong() * 1000, "yyyy-MM-dd")
                    diffdate = TimeUtil.getDiffTime(item.indate.toLong() * 1000, item.outdate.toLong() * 1000)


                }
                helper.setVisible(R.id.tv_isread, false)
                if (item.type == 1) {
                    status = ConfigFieldUtil.getPlatfromStatus(item.status)
                    //平台单未点击查看时显示消息提醒
                    if (item.isview =="0")
                        helper.setVisible(R.id.tv_isread, true)
                } else {
                    status = ConfigFieldUtil.getHandworkStatus(item.status)
                }

                helper.setText(R.id.order_detail_tv_name, item.name)
                        .setText(R.id.order_detail_tv_stauts, status)
                        .setText(R.id.order_detail_tv_orderno, "订单号:${item.ordersn}")
                        .setText(R.id.order_detail_tv_massno, "团号:${item.groupno}")
                        .setText(R.id.order_detail_tv_detail, "订房数:${item.reservnub}间,订单金额:${item.amount}元")
                        .setText(R.id.order_detail_tv_date, "入离时间:${indate}至 ${outdate}")
                        .setText(R.id.order_detail_tv_days, diffdate)
                        .setGone(R.id.order_detail_tv_massno, !item.groupno.isNullOrEmpty())

            }
        }
    }
}
