/*
 * Binds messages to rows showing the text and either a read or an unread indicator pair. A single
 * adapter-wide readIndex picks the pair for every row at once, so all rows share the same state
 * rather than each message carrying its own.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.MsgList

class MsgCenterAdapter(private val context: Context?, datas: MutableList<MsgList>) :
        BaseQuickAdapter<MsgList, BaseViewHolder>(R.layout.item_msg_center, datas) {

    // 0 shows the read state, anything else the unread state
    var readIndex: Int = 0

    override fun convert(helper: BaseViewHolder?, item: MsgList?) {

        item?.let {
            helper?.setText(com.lanvibex.ldt.R.id.content, item.text)
            // The read pair and the unread pair are set opposite to each other, so exactly one
            // pair is visible. Changing readIndex only affects a row when it is bound again.
            helper?.getView<View>(R.id.icon_readed)?.visibility = if (readIndex == 0) View.VISIBLE else View.GONE
            helper?.getView<View>(R.id.readed)?.visibility = if (readIndex == 0) View.VISIBLE else View.GONE

            helper?.getView<View>(R.id.icon_unread)?.visibility = if (readIndex == 0) View.GONE else View.VISIBLE
            helper?.getView<View>(R.id.unread)?.visibility = if (readIndex == 0) View.GONE else View.VISIBLE
        }
    }


}
