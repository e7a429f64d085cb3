/*
 * Binds each OperatingPost to an item_operat_item row, filling the iten_name view with the post's
 * name.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.OperatingPost

//商户权限组名
class OperatListAdapter(private val context: Context?, datas: List<OperatingPost>) :
        BaseQuickAdapter<OperatingPost, BaseViewHolder>(R.layout.item_operat_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: OperatingPost?) {
        helper?.apply {
            // When either the holder or the item is null, nothing is set and the row keeps
            // whatever it showed before.
            item?.let {
                setText(R.id.iten_name, it.name)
            }
        }
    }

}
