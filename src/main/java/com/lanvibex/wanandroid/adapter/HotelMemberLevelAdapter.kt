/*
 * Binds each member level strategy to a row showing its name and the room discounts it grants. It
 * registers the edit and delete buttons for child clicks.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel

/**
 * 会员等级适配器
 */
class HotelMemberLevelAdapter(
        private val context: Context?,
        datas: List<HotelMemberLevel>
) : BaseQuickAdapter<HotelMemberLevel, BaseViewHolder>(R.layout.item_hotel_member_level, datas) {

    override fun convert(helper: BaseViewHolder?, item: HotelMemberLevel?) {
        if (helper == null || item == null) return

        var tv_member_preferential = ""
        val data = item.strategy_condition
        // Each condition becomes roomname减价price元, and the conditions are joined by newlines.
        // Rooms A at 20 and B at 30 give "A减价20元\nB减价30元". A null or empty list leaves the text
        // blank.
        if (data != null && data.size > 0) {
            data.forEach {
                tv_member_preferential += it.roomname + "减价" + it.price + "元"
                if (data.indexOf(it) != data.size - 1) {
                    tv_member_preferential += "\n"
                }
            }
        }

        helper.setText(R.id.tv_member_type, item.strategy_name)
                .setText(R.id.tv_member_preferential, tv_member_preferential)
                .addOnClickListener(R.id.tv_member_edt)
                .addOnClickListener(R.id.tv_member_delete)
    }

}
