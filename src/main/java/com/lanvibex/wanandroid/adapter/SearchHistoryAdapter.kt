/*
 * Shows each saved search key in a row. The clear icon is registered as a child click, so taps on
 * it reach the adapter's item-child-click listener.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.SearchHistoryBean

class SearchHistoryAdapter(private val context: Context?, datas: MutableList<SearchHistoryBean>) : BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history, datas) {

    override fun convert(helper: BaseViewHolder?, item: SearchHistoryBean?) {
        item?.let {
            helper?.setText(R.id.tv_search_key, it.key)?.addOnClickListener(R.id.iv_clear)
        }
    }
}
