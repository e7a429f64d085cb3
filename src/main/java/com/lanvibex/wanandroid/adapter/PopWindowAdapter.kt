/*
 * Shows each string from the list as one row in a pop-up list layout.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R

class PopWindowAdapter(private val context: Context?, datas: List<String>) :
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_popwindow,datas) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        item?.let {
            // Null items are skipped, so their rows keep whatever text they last held.
            helper?.setText(com.lanvibex.ldt.R.id.tv_name,"$item")
        }
    }
}
