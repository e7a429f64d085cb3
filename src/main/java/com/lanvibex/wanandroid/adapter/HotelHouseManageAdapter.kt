/*
 * Binds each room type to a row with its name, room count, area and extra-bed rule. A breakfast
 * and status line is rendered as HTML, with the status colour chosen by whether it reads as
 * disabled.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.model.VO.HotelHouseListVO
import com.lanvibex.wanandroid.utils.ConfigFieldUtil

/**
 * 所有房型
 */
class HotelHouseManageAdapter(
        private val context: Context?,
        datas: List<HotelHouseListVO>
) : BaseQuickAdapter<HotelHouseListVO, BaseViewHolder>(R.layout.item_hotel_house_manage, datas) {

    override fun convert(helper: BaseViewHolder?, item: HotelHouseListVO?) {
        if (helper == null || item == null) return

        // A room_is_bed of "0" means no extra beds. Any other value, null included, shows
        // addbed_nub as the bed count. For example, area 30 with addbed_nub 1 gives
        // 面积:30平米,加床:可加床1张.
        val content1 = if (item.room_is_bed == "0") {
            "面积:" + item.room_area + "平米,加床:不可加床"
        } else {
            "面积:" + item.room_area + "平米,加床:可加床" + item.addbed_nub + "张"
        }

        helper.setText(com.lanvibex.ldt.R.id.tv_name, item.room_name.toString())
                .setText(R.id.tv_sum, "总量:" + item.room_number + "间")
                .setText(R.id.tv_content1, content1.toString())
        val status = ConfigFieldUtil.getRoomStatus(item.status)
        // Only the exact label 禁用 returned by ConfigFieldUtil is shown in red. Every other status
        // is shown in green.
        val content2 = if (status == "禁用") {
            "<font color=\"#757575\">早餐:" + item.room_is_breakfirst + ",状态:</font><font color=\"#f44336\">【" + status + "】</font>"
        } else {
            "<font color=\"#757575\">早餐:" + item.room_is_breakfirst + ",状态:</font><font color=\"#00CD66\">【" + status + "】</font>"
        }
        helper.setText(R.id.tv_content2, Html.fromHtml(content2))

    }

}
