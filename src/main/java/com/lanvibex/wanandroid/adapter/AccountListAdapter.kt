/*
 * Binds ChildAccount rows, showing the account name and truename, with truename shown empty when
 * missing. It chooses between an enable or a disable button from the item's status and parent. The
 * start, stop and edit children are registered as click targets, so taps reach the
 * BaseQuickAdapter child-click callback. The showIm flag decides whether the item_im view appears.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount

/**
 * 权限员工adapter
 */
class AccountListAdapter(private val context: Context?, datas: List<ChildAccount>) :
    BaseQuickAdapter<ChildAccount, BaseViewHolder>(R.layout.item_account_item, datas) {
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    var showIm: Boolean = true

    override fun convert(helper: BaseViewHolder?, item: ChildAccount?) {
        if (null == helper || null == item) return
        helper.setText(R.id.iten_acount, item.name)
            .setText(R.id.iten_name, if (TextUtils.isEmpty(item.truename)) "" else item.truename)

        //启用/停用切换
        helper.getView<View>(R.id.iten_start).setVisibility(if (item.status != 1 && item.parent != 0) View.VISIBLE else View.GONE)
        // Example: status 1 with parent 5 shows stop and hides start, while any row with parent 0
        // hides both.
        helper.getView<View>(R.id.iten_stop).setVisibility(if (item.status == 1 && item.parent != 0) View.VISIBLE else View.GONE)

        helper.addOnClickListener(R.id.iten_start)
        helper.addOnClickListener(R.id.iten_stop)
        helper.addOnClickListener(R.id.iten_edit)
        // In BaseViewHolder.setGone, true means VISIBLE and false means GONE, so showIm true shows
        // item_im.
        helper.setGone(R.id.item_im, showIm)
    }

    /**
     * Only stores the flag; no notify call is made, so already bound rows keep their old state
     * until rebound.
     */
    fun setShowIM(show: Boolean) {
        showIm = show
    }
}
