/*
 * Binds one HotelStrategyCondition to each row, showing the room name with a per-room discount
 * label and the price as text.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelStrategyCondition

class HotelAddMemberAdapter(private val context: Context?, datas: List<HotelStrategyCondition>)
    : BaseQuickAdapter<HotelStrategyCondition, BaseViewHolder>(R.layout.item_hotel_add_member, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelStrategyCondition?) {
        if (helper == null || item == null) return
        // Text is rewritten on every rebind, and this adapter never copies edits typed into
        // et_member_level_preference back into the item.
        helper.setText(com.lanvibex.ldt.R.id.tv_name, item.roomname + "每间减价:")
                .setText(R.id.et_member_level_preference, item.price.toString())

    }

}
