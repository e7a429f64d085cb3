/*
 * Binds each permission-group row. The group checkbox shows whether every entry has check == 1,
 * and a tap posts the new state with the row's position. A nested list shows the entries through
 * OperatingPostAuthorityAdapter.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hk.event.EventBusUtil
import com.hk.event.OperatEvent
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Privileg

//商户权限分组: each group's box checks all its privileges; the privileges are listed below it
class OperatingPostAdapter(private val context: Context?, datas: MutableList<Privileg>) :
        BaseQuickAdapter<Privileg, BaseViewHolder>(R.layout.item_operating_post, datas) {

    override fun convert(helper: BaseViewHolder?, item: Privileg?) {
        if (helper == null || item == null) return
        // The position is read at bind time and captured by the click listener below.
        val position = helper.adapterPosition
        helper.setText(R.id.radio, item.name)
        // An empty group shows unchecked, and a single entry with check 0 also unchecks the box.
        helper.setChecked(R.id.radio, item.list.isNotEmpty() && item.list.all { it.check == 1 })
        helper.getView<View>(R.id.radio).setOnClickListener {
            // The CheckBox has already toggled when the click listener runs, so isChecked is the
            // new state.
            EventBusUtil.post(OperatEvent(position, null, (it as CheckBox).isChecked))
        }
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each bind makes a new layout manager and adapter; toMutableList gives the child adapter
        // its own list rather than item.list itself.
        recyclerView.adapter = OperatingPostAuthorityAdapter(context, position, item.list.toMutableList())
    }
}
