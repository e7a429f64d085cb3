package com.lanvibex.wanandroid.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.view.PopBottomListView

class PopListAdapter<T: PopBottomListView.PopData>(private val context: Context?, datas: List<T>) :
    BaseQuickAdapter<T,BaseViewHolder>(R.layout.item_list_pop_bottom,datas) {
    /**
     * The label comes from each item's showText, so any PopData type can fill the bottom list.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        helper?.run {
            item?.let {
                setText(R.id.item_text,it.showText)
            }
        }
    }

}
