/*
 * Binds one OrderBean to each item_hotel_about_order row of a BaseQuickAdapter list. Second-based
 * timestamps become yyyy-MM-dd strings and a stay length through TimeUtil, and ConfigFieldUtil
 * maps the numeric status to display text. The public hasHotel flag is read on every bind to
 * choose which name the row shows, so a caller that changes it must rebind the rows already on
 * screen.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.utils.ConfigFieldUtil
import com.lanvibex.wanandroid.utils.TimeUtil
import com.netease.nim.uikit.business.session.OrderBean

class HotelAboutOrderAdapter(private val context: Context?, datas: List<OrderBean>) : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_hotel_about_order, datas) {


    /**
     * BaseQuickAdapter calls this for each bound position; if the holder or item is null it
     * returns without setting any view.
     */
    override fun convert(helper: BaseViewHolder?, item: OrderBean?) {
        if (helper == null || item == null) return

        var indate = "";
        var outdate = "";
        var diffdate = "";
        val inDateLength = item.indate.length;
        // Dates are parsed only when indate is non-empty and outdate is numeric. Otherwise all three
        // strings stay empty and the date row reads "入离时间:至 ".
        if (inDateLength > 0 && item.outdate.toLongOrNull() != null) {
            // The bean stores seconds while TimeUtil takes milliseconds, so each value is
            // multiplied by 1000, for example 1600000000 becomes 1600000000000.
            indate = TimeUtil.longToString(item.indate.toLong() * 1000L, "yyyy-MM-dd");
            outdate = TimeUtil.longToString(item.outdate.toLong() * 1000L, "yyyy-MM-dd");
            // The stay length comes from the same millisecond pair and is shown on its own in
            // order_detail_tv_days.
            diffdate = TimeUtil.getDiffTime(item.indate.toLong() * 1000L, item.outdate.toLong() * 1000L);
        }
        // Both branches set the same button label, and only the name source differs: sourcename
        // when true, hotelname otherwise.
        if (hasHotel) {
            helper.setText(R.id.order_detail_tv_btn, "发送");
            helper.setText(R.id.order_detail_tv_name, item.sourcename);
        } else {
            helper.setText(R.id.order_detail_tv_btn, "发送");
            helper.setText(R.id.order_detail_tv_name, item.hotelname)
        }
        // The read indicator is hidden for every row in this list.
        helper.setVisible(R.id.tv_isread, false)
        var status = ConfigFieldUtil.getPlatfromStatus(item.status.toString());
        helper.setText(R.id.order_detail_tv_stauts, status)
                .setText(R.id.order_detail_tv_orderno, "订单号:" + item.ordersn)
                .setText(R.id.order_detail_tv_massno, "团号:" + item.groupno)
                .setText(R.id.order_detail_tv_detail, "订房数:" + item.reservnub + "间,订单金额:" + item.amount + "元")
                .setText(R.id.order_detail_tv_date, "入离时间:" + indate + "至 " + outdate)
                .setText(R.id.order_detail_tv_days, diffdate);
    }

    /**
     * Defaults to false, so rows show hotelname until a caller sets it.
     */
    var hasHotel = false

}
