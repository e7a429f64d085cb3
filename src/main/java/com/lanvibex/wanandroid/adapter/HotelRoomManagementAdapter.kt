/*
 * Binds each room-state entry to an item_hotel_room_manage row, putting the entry's icon drawable
 * into iv_icon and its name, converted with toString, into tv_name.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelRoomManagementVO

/** 房态管理 */
class HotelRoomManagementAdapter(private val context: Context?,
                                 datas: List<HotelRoomManagementVO>)
    : BaseQuickAdapter<HotelRoomManagementVO, BaseViewHolder>(R.layout.item_hotel_room_manage, datas) {

    override fun convert(helper: BaseViewHolder?, item: HotelRoomManagementVO?) {
        // Both the holder and the item may be null; when either is null, nothing is written to the
        // row.
        helper?.run {
            item?.apply {
                setImageResource(R.id.iv_icon, icon)
                setText(R.id.tv_name, name.toString())
            }
        }
    }
}
