/*
 * Binds each knowledge-tree entry to a list row, showing the entry's own name on top and the names
 * of its children joined into one line below.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.KnowledgeTreeBody

/**
 * Description: 知识体系
 */
class KnowledgeTreeAdapter(private val context: Context?, datas: MutableList<KnowledgeTreeBody>) :
    BaseQuickAdapter<KnowledgeTreeBody, BaseViewHolder>(R.layout.item_knowledge_tree_list, datas) {

    override fun convert(helper: BaseViewHolder?, item: KnowledgeTreeBody?) {
        helper?.setText(R.id.title_first, item?.name)
        val array = item?.children
        // Child names are separated by four spaces, so children "A" and "B" show as "A    B". A
        // null children list passes null as the text.
        helper?.setText(R.id.title_second, array?.joinToString(
            separator = "    ", transform = { it.name }))
    }

}
