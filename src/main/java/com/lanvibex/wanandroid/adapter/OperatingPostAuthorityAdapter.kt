/*
 * Shows each Privileg as a title plus checkbox row and reports every tap through EventBusUtil as
 * an OperatEvent. The adapter never writes the item's check field itself. A later rebind will show
 * the tapped state only if a subscriber updates the item.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.Privileg
import com.hk.event.EventBusUtil
import com.hk.event.OperatEvent

//商户权限
class OperatingPostAuthorityAdapter(private val context: Context?, datas: MutableList<Privileg>) :
        BaseQuickAdapter<Privileg, BaseViewHolder>(R.layout.item_operating_post_auth, datas) {

    /**
     * Rows built through the primary constructor report positon 0. This constructor sets the value
     * that every event from this adapter carries.
     */
    constructor(context: Context?, positon: Int, datas: MutableList<Privileg>) : this(context, datas) {
        this.positon = positon
    }

    var positon = 0
    override fun convert(helper: BaseViewHolder?, item: Privileg?) {
        helper?.apply {
            item?.let {
                setText(R.id.title, it.name)
                // The box starts checked only when check is exactly 1, so 0, 2 or any other value
                // shows it unchecked.
                setChecked(R.id.radio, it.check == 1)
                setTag(R.id.radio, it)
                //权限  绑定事件
                setOnClickListener(R.id.radio, View.OnClickListener {
                    (it as (CheckBox))
                    // The CheckBox has already toggled when the click listener runs, so isChecked
                    // is the state after the tap.
                    EventBusUtil.post(OperatEvent(positon, item, it.isChecked))
                })
            }
        }
    }
}
