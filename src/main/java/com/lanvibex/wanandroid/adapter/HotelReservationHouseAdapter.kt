/*
 * Binds room-type rows for a reservation screen. Each row shows the room name, or "暂无名字" when it
 * is null or empty, along with the number and residue values. The divider is hidden under the last
 * row, which is found by indexOf in the list given to the constructor.
 */
package com.lanvibex.wanandroid.adapter

import android.annotation.SuppressLint
import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.RservationShowHouseData

class HotelReservationHouseAdapter(private val context: Context?, datas: MutableList<RservationShowHouseData>) :
        BaseQuickAdapter<RservationShowHouseData, BaseViewHolder>(R.layout.reservation_housedetail_ll, datas) {
    /**
     * Kept only to locate the bound item by indexOf, so the last-row check uses equality rather
     * than the holder's position.
     */
    private var datas = mutableListOf<RservationShowHouseData>()

    init {
        this.datas = datas
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: RservationShowHouseData?) {
        item?.run {
            helper?.run {
                // The template turns a null name into "null", so the check below decides the
                // fallback, not this line.
                var roomname = "${item.houseType.roomname}"
                if (item.houseType.roomname.isNullOrEmpty()) {
                    roomname = "暂无名字"
                }
                helper.setText(R.id.housedetail_house_tv, roomname)
                    .setText(R.id.housedetail_yd_tv, item.houseType.number)
                    .setText(R.id.housedetail_surplus_tv, item.houseType.residue)
                if (datas.indexOf(item) == datas.size - 1) {
                    helper.setVisible(R.id.housedetail_view_line, false)
                } else {
                    helper.setVisible(R.id.housedetail_view_line, true)
                }
            }
        }
    }
}
