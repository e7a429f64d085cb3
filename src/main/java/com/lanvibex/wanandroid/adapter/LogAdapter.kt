/*
 * Binds operation-log records to rows, labelling the account, name, time, operation title, content
 * and operator IP. Each row also has a view-order button, which appears only for records whose oid
 * is above zero.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Log

class LogAdapter(private val context: Context?, datas: MutableList<Log>) :
        BaseQuickAdapter<Log, BaseViewHolder>(R.layout.item_log_list, datas) {


    override fun convert(helper: BaseViewHolder?, item: Log?) {

        item?.let {
            helper ?: return
            helper.setText(R.id.log_acount, "操作账号：${item.account}")
                .setText(R.id.log_acount_name, "姓名：${item.name}")
                .setText(R.id.log_time, "操作时间：${item.time}")
                .setText(R.id.log_title, "操作名称：${item.opentitle}")
                .setText(R.id.log_content, "${item.opencontent}")
                .setText(R.id.log_ip, "操作者IP：${item.ip}")

                .setText(com.lanvibex.ldt.R.id.view_order, "查看\n订单")
            // An oid above zero shows the button. Otherwise GONE removes both the button and its
            // space. Because this runs on every bind, recycled rows are reset either way.
            val visible = if (item.oid > 0) View.VISIBLE else View.GONE
            helper.getView<View>(com.lanvibex.ldt.R.id.view_order).apply {
                visibility = visible
            }
        }

    }


}
