/*
 * A single shared item-click listener for BaseQuickAdapter lists whose taps on any row have no
 * effect.
 */
package com.lanvibex.wanandroid.ui.activity

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
    }

}
