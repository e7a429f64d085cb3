/*
 * Shows each hotel level as a single text row holding the level's name.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelLevel

class HotelLevelAdapter(
        private val context: Context?,
        datas: List<HotelLevel>
) : BaseQuickAdapter<HotelLevel, BaseViewHolder>(R.layout.item_text, datas) {

    override fun convert(helper: BaseViewHolder?, item: HotelLevel?) {
        // A null holder or item leaves the row unbound, so a recycled view keeps the text it
        // showed before.
        if (helper == null || item == null) return

        helper.setText(R.id.text, item.name)


    }

}
