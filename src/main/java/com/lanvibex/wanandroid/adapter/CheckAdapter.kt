/*
 * Multi-select list that keeps each CheckData's selection in its check field as 1 or 0. convert
 * binds a checkbox whose listener writes taps back into mData by the position stored in the view's
 * tag. getCheck joins the ids of selected items with commas.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.CheckData

/**
 * description：多选列表adapter
 */

class CheckAdapter(private val context: Context?, datas: List<CheckData>) :
    BaseQuickAdapter<CheckData, BaseViewHolder>(R.layout.item_check, datas) {
    /**
     * Applied at bind time, so a change shows only on rows rebound afterwards.
     */
    var isEnabled: Boolean = false


    override fun convert(helper: BaseViewHolder?, item: CheckData?) {
        if (null == helper || null == item) return
        helper.setText(R.id.check, item.name)
        (helper.getView<View>(R.id.check) as CheckBox).setOnCheckedChangeListener(null)
        helper.setChecked(R.id.check, item.check == 1)
        // The position stored in the tag is what the listener below uses to find its item.
        helper.setTag(R.id.check, helper.adapterPosition)
        (helper.getView<View>(R.id.check) as CheckBox).setEnabled(isEnabled)
        val check = helper.getView<View>(R.id.check) as CheckBox
        check.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, check: Boolean) {
                val postion = view.getTag() as Int
                mData[postion].check = if (check) 1 else 0
                // Rebinds the row, so the checkbox and the listener are set again from the updated
                // data.
                notifyItemChanged(postion)
            }
        })
    }

    /**
     * Example: items with ids 3 and 7 checked give "3,7"; an empty list or no checked items give
     * "".
     */
    fun getCheck(): String {
        if(mData.size<=0) return ""
        var str = StringBuffer()
        for (item in mData) {
            if (item.check == 1) {
                str.append(item.id)
                str.append(",")
            }
        }
        if (str.isEmpty()) return ""
        // Drops the trailing comma left by the loop.
        return str.toString().substring(0,str.toString().length-1)
    }
}
