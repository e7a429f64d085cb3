/*
 * Shows each CityLinkage's area_name as one text row in item_area.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.CityLinkage

/**
 * description：区域适配器
 */

class AreaAdapter(private val context: Context?, datas: List<CityLinkage>) :
    BaseQuickAdapter<CityLinkage, BaseViewHolder>(R.layout.item_area, datas) {

    override fun convert(helper: BaseViewHolder?, item: CityLinkage?) {
        // Null holder or item leaves the row as it was.
        if (null == helper || null == item) return
        helper.setText(R.id.text, item.area_name)
    }
}
