/*
 * Formats operating-data rows: each HotelSalasDataShow carries a metric name plus current and last
 * values, and the name picks the number format and unit suffix written to tv_data1 and tv_data2.
 * Rates and average prices get two decimals, counts are cut to whole numbers, and order amount
 * uses plain toString. tv_name and tv_data3, which shows tongbi, are written for every row
 * whatever the name.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelSalasDataShow

/** 经营数据 item */
class HotelSalesDataAdapter(private val context: Context?,
                            data: List<HotelSalasDataShow>)
    : BaseQuickAdapter<HotelSalasDataShow, BaseViewHolder>(R.layout.item_hotel_sales_item, data) {

    override fun convert(helper: BaseViewHolder?, item: HotelSalasDataShow?) {
        helper?.run {
            item?.apply {
                // Names must match exactly; a name not listed here writes neither value field.
                when (this.name) {
                    "入住率" -> {
                        // Two decimals with % appended, e.g. 85.5 shows as "85.50%"; String.format
                        // uses the default locale, so the decimal separator can differ by device.
                        setText(R.id.tv_data1, String.format("%.2f", current)+"%")
                                .setText(R.id.tv_data2, String.format("%.2f", last)+"%")
                    }
                    "总房数" -> {
                        // toInt truncates toward zero, e.g. 12.9 shows as "12间".
                        setText(R.id.tv_data1, current.toInt().toString()+"间")
                                .setText(R.id.tv_data2, last.toInt().toString()+"间")
                    }
                    "订单数" -> {
                        setText(R.id.tv_data1, current.toInt().toString()+"单")
                                .setText(R.id.tv_data2, last.toInt().toString()+"单")
                    }
                    "平均房价" -> {
                        setText(R.id.tv_data1, String.format("%.2f", current)+"元")
                                .setText(R.id.tv_data2, String.format("%.2f", last)+"元")
                    }
                    "订单金额" -> {
                        // No rounding in this branch: a value such as 1234.5 shows as "1234.5元".
                        setText(R.id.tv_data1, current.toString()+"元")
                                .setText(R.id.tv_data2, last.toString()+"元")
                    }
                    "预订房数" -> {
                        setText(R.id.tv_data1, current.toInt().toString()+"间")
                                .setText(R.id.tv_data2, last.toInt().toString()+"间")
                    }
                    else -> {
                    }
                }

                setText(R.id.tv_name, name.toString())
                        .setText(R.id.tv_data3, tongbi.toString())
            }
        }
    }
}
