/*
 * Draws one service entry of a category's grid: its name and a radio image.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelServiceItem

class HotelFuwuItemAdapter(private val context: Context?, datas: List<HotelServiceItem>) : BaseQuickAdapter<HotelServiceItem, BaseViewHolder>(R.layout.item_child_hotel_fuwu, datas) {
    override fun convert(helper: BaseViewHolder?, item: HotelServiceItem?) {
        if (helper != null && item != null) {
            helper
                    .setText(R.id.title, item.name)
            val radio = helper.getView<View>(R.id.radio) as ImageView
            // Set selected for every entry, so the image always shows its selected state whatever
            // the item's data holds.
            radio.isSelected = true


        }
    }
}
