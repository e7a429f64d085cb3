/*
 * Shows check-in order details, one RuzhuShowOrderData per ruzhu_detail_ll row, writing type,
 * name, totalsum, totaladdcot and amount as text. Each row's orderdetail_btn_tv is made visible
 * and registered as a child click, so taps reach whatever item-child click listener the host sets
 * on the adapter.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.RuzhuShowOrderData

class HotelRuzhuAdapter(private val context: Context?,
                        datas: List<RuzhuShowOrderData>
)
    : BaseQuickAdapter<RuzhuShowOrderData, BaseViewHolder>(R.layout.ruzhu_detail_ll, datas) {
    /**
     * Keeps the constructor list in its own field; convert gets each row's item from the base
     * class instead of reading this field.
     */
    private var datas: List<RuzhuShowOrderData> = datas

    override fun convert(helper: BaseViewHolder?, item: RuzhuShowOrderData?) {
        item?.apply {
            helper?.setText(R.id.orderdetail_type_tv, type.toString())
                    ?.setText(R.id.orderdetail_name_tv, name.toString())
                    ?.setText(R.id.orderdetail_num_tv, totalsum.toString())
                    ?.setText(R.id.orderdetail_addcot_tv, totaladdcot.toString())
                    ?.setText(R.id.orderdetail_money_tv, amount.toString())
            helper?.setVisible(R.id.orderdetail_btn_tv, true)
            helper?.addOnClickListener(R.id.orderdetail_btn_tv)
        }
    }
}
