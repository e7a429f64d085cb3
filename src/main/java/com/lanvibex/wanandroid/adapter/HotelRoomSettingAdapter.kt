/*
 * Backs the room-type setting list with plain strings in item_hotel_room_setting rows; convert
 * writes nothing, so each row shows only what the layout itself defines.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

/** 房型设置 */
class HotelRoomSettingAdapter(private val context: Context?,
                              datas: List<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hotel_room_setting, datas) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
