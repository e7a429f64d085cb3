/*
 * Binds hotel members to rows whose action buttons depend on one mode shared by the whole list.
 * convert picks which action blocks to show for the current mode, then fills in the member's
 * source, account and phone.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberInfo

/**
 * 会员管理的适配器
 */
class HotelMemberManageAdapter(
        private val context: Context?,
        datas: List<HotelMemberInfo>
) : BaseQuickAdapter<HotelMemberInfo, BaseViewHolder>(R.layout.item_member_manage, datas) {
    /**
     * Mode 0 hides the delete block, mode 1 shows every block, and mode 2 hides the qiandan block.
     * Any other value changes no visibility or labels, so recycled rows keep their earlier state.
     */
    var mType = 0

    override fun convert(helper: BaseViewHolder?, item: HotelMemberInfo?) {
        when (mType) {
            0 -> {
                helper?.setGone(R.id.rl_delete, false)
                        ?.setGone(R.id.rl_set_qiandan, true)
                        ?.setGone(R.id.rl_update_level, true)
                        ?.setText(R.id.btn_update_level, "设置VIP")
                        ?.setBackgroundRes(R.id.btn_set_qiandan, R.drawable.shape_radius_6_orange)
            }
            1 -> {
                helper?.setGone(R.id.rl_delete, true)
                        ?.setGone(R.id.rl_set_qiandan, true)
                        ?.setGone(R.id.rl_update_level, true)
                        ?.setText(R.id.btn_update_level, "修改等级")
                        ?.setBackgroundRes(R.id.btn_set_qiandan, R.drawable.shape_radius_6_green_qiandan)
            }
            2 -> {
                helper?.setGone(R.id.rl_set_qiandan, false)
                        ?.setGone(R.id.rl_delete, true)
                        ?.setGone(R.id.rl_update_level, true)
                        ?.setText(R.id.btn_update_level, "设置VIP")
            }
        }

        // All three buttons are registered in every mode, even when their block is hidden. A null
        // item makes the labels read 账号: null and 手机: null.
        helper?.addOnClickListener(R.id.btn_update_level)
                ?.addOnClickListener(R.id.btn_set_qiandan)
                ?.addOnClickListener(R.id.btn_delete)
                ?.setText(R.id.tv_member_title, item?.sourcename)
                ?.setText(R.id.tv_member_account, "账号: " + item?.name)
                ?.setText(R.id.tv_member_phone, "手机: " + item?.phone)
    }


    /**
     * Changes the mode for every row at once. notifyDataSetChanged then rebinds each visible row,
     * so convert applies the new mode.
     */
    fun setType(type: Int) {
        mType = type
        notifyDataSetChanged()
    }

}
