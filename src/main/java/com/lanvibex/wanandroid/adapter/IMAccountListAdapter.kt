/*
 * Binds child accounts to rows showing the account name, the real name (blank when empty) and
 * three controls whose visibility depends on whether the account has an IM accid and on isblock.
 * The start, stop and IM controls are registered as child clicks for the host to handle.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.ChildAccount

/** 子账号列表 */
class IMAccountListAdapter(private val context: Context?,
                                 datas: List<ChildAccount>)
    : BaseQuickAdapter<ChildAccount, BaseViewHolder>(R.layout.item_account_item, datas) {

    override fun convert(helper: BaseViewHolder?, item: ChildAccount?) {
        helper?.apply {
            // Set when accid is null or empty; then only the IM control shows, and start and stop
            // are both hidden.
            var imIsNone = false
            item?.apply {
                if (this.accid.isNullOrEmpty()){
                    imIsNone=true
                }
                setText(R.id.iten_acount, name)
                        .setText(R.id.iten_name, if (TextUtils.isEmpty(truename)) "" else truename)
                // The edit control is hidden on every row.
                getView<View>(R.id.iten_edit).visibility = View.GONE
                // With an accid, isblock "1" shows start and hides stop; any other value, such as
                // "0", shows stop and hides start.
                getView<View>(R.id.iten_start).visibility = if (imIsNone || isblock != "1") View.GONE else View.VISIBLE
                getView<View>(R.id.iten_stop).visibility = if (imIsNone || isblock == "1") View.GONE else View.VISIBLE
                getView<View>(R.id.item_im).visibility=if (imIsNone)View.VISIBLE else View.GONE
                addOnClickListener(R.id.iten_start)
                addOnClickListener(R.id.iten_stop)
                addOnClickListener(R.id.item_im)
            }
        }
    }
}
