/*
 * Draws one checkable chip per child facility, choosing the checked or unchecked image from
 * isSelected.
 */
package com.lanvibex.wanandroid.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceFacilityChild

class HotelEditFlowAdapter(datas: List<HotelServiceFacilityChild>):BaseQuickAdapter<HotelServiceFacilityChild,BaseViewHolder>(R.layout.item_check,datas){
    override fun convert(helper: BaseViewHolder?, item: HotelServiceFacilityChild?) {
        if (helper!=null&&item!=null) {
            val cb_check = helper.getView<ImageView>(R.id.cb_check)
            // The tag mirrors the image as the string "true" or "false"; the click handlers in
            // HotelEdit3Adapter and HotelEditInfo3Adapter compare it with "false" to decide which
            // way to toggle.
            if (item.isSelected) {
                cb_check.setTag("true")
                cb_check.setImageResource(R.mipmap.checked_one)
            } else {
                cb_check.setTag("false")
                cb_check.setImageResource(R.mipmap.check_one)
            }
            helper.setText(R.id.check,item.name)

        }
    }
}
