/*
 * Binds each to-be-done home entry to a row with its title, a count and an icon drawable taken
 * directly from the entry.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HomeTOBeDone

class LHomeAdapter(private val context: Context?, datas: MutableList<HomeTOBeDone>) :
        BaseQuickAdapter<HomeTOBeDone, BaseViewHolder>(R.layout.item_lhome_list, datas) {


    override fun convert(helper: BaseViewHolder?, item: HomeTOBeDone?) {

        item?.let {
            // A null holder stops binding here, and a null item skips the whole block, so the row
            // keeps whatever it showed before.
            helper ?: return
            // A null title shows as empty text. A count of zero or below leaves the count blank,
            // so 3 shows "3" and 0 shows nothing.
            helper.setText(R.id.title, "${item.title ?: ""}")
                .setText(R.id.count, "${if (item.count <= 0) "" else item.count}")

            helper.setImageDrawable(com.lanvibex.ldt.R.id.icon, item.icon)
        }
    }


}
