/*
 * Binds order rows showing type, name, total count and money. The divider is hidden after the last
 * row, and a button is shown only when both name and type differ from "无". Taps on that button go
 * to whichever item-child click listener the owner registers.
 */
package com.lanvibex.wanandroid.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.RservationShowOrderData

class HotelReservationOrderAdapter(
    private val context: Context?,
    datas: MutableList<RservationShowOrderData>
) :
    BaseQuickAdapter<RservationShowOrderData, BaseViewHolder>(R.layout.reservation_orderdetail_ll, datas) {
    private var datas = mutableListOf<RservationShowOrderData>()

    init {
        this.datas = datas
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: RservationShowOrderData?) {
        item?.run {
            helper?.run {
                var money = "${item.money.toDouble()}"
                if (money == "0.0") {
                    money = "无"
                }
                helper.setText(R.id.orderdetail_type_tv, item.type)
                    .setText(R.id.orderdetail_name_tv, item.name)
                    .setText(R.id.orderdetail_num_tv, "${item.totalsum}")
                    .setText(R.id.orderdetail_money_tv, money)
                if (datas.indexOf(item) == datas.size - 1) {
                    helper.setVisible(R.id.orderdetail_view_line, false)
                } else {
                    helper.setVisible(R.id.orderdetail_view_line, true)
                }
                // Rows where name or type is the placeholder "无" get no visible button, but the
                // click registration below still runs for every row.
                if (item.name != "无" && item.type != "无") {
                    helper.setVisible(R.id.orderdetail_btn_tv, true)
                } else {
                    helper.setVisible(R.id.orderdetail_btn_tv, false)
                }
                helper.addOnClickListener(R.id.orderdetail_btn_tv)
            }
        }
    }
}
