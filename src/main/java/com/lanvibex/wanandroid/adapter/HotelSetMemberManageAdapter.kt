/*
 * Lists member levels for single selection: each row shows strategy_name in a checkbox checked
 * from isSelected, and the discount text is hidden. A checkbox tap marks that item selected,
 * clears the previous one, stores the position in lastPosition, calls the optional
 * ItemClickCallBack and redraws the list. Callers read the choice with getSelectedPosition, seed
 * it with setLastPosition, or reset it with clearSelected.
 */
package com.lanvibex.wanandroid.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.mvp.model.bean.HotelMemberLevel

class HotelSetMemberManageAdapter(private val context: Context?
)
    : BaseQuickAdapter<HotelMemberLevel, BaseViewHolder>(R.layout.item_dialog_set_member_level, null) {
    private var mItemClickCallBack: ItemClickCallBack? = null
    /**
     * -1 means nothing is selected; any other value is used directly as an index into data.
     */
    private var lastPosition = -1

    override fun convert(helper: BaseViewHolder?, item: HotelMemberLevel?) {
        helper?.setText(R.id.cb_member_type, item?.strategy_name)
                ?.setText(R.id.tv_member_preferential, "每间优惠" + item?.strategy_price)
                ?.setChecked(R.id.cb_member_type, item?.isSelected!!)
                ?.addOnClickListener(R.id.cb_member_type)
        helper?.setGone(R.id.tv_member_preferential, false)

        setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // With a prior selection, the old item is cleared only if it differs from the
                // tapped one, so tapping the selected row again keeps it selected.
                if (lastPosition != -1) {
                    val dataProvider = data[position]
                    val lastDataProvider = data[lastPosition]
                    dataProvider.isSelected = true

                    if (lastPosition != position) {
                        lastDataProvider.isSelected = false
                    }
                } else {
                    val dataProvider = data[position]
                    dataProvider.isSelected = true
                }
                lastPosition = position

                if (mItemClickCallBack != null) {
                    mItemClickCallBack!!.onClick(position)
                }
                notifyDataSetChanged()
            }
        })
    }

    fun getSelectedPosition(): Int {
        return lastPosition
    }

    /**
     * Only the index moves here; no item's isSelected flag is changed.
     */
    fun setLastPosition(lastPosition: Int) {
        this.lastPosition = lastPosition
    }

    fun setOnSingleClickListener(itemClickCallBack: ItemClickCallBack) {
        mItemClickCallBack = itemClickCallBack
    }

    /**
     * 取消选中
     */
    fun clearSelected() {
        // No redraw is triggered here, so checkboxes show the cleared state only on their next
        // bind.
        if (lastPosition != -1) {
            val lastDataProvider = data[lastPosition]
            lastDataProvider.isSelected = false
            lastPosition = -1
        }
    }

    /**
     * 点击回调
     */
    interface ItemClickCallBack {
        fun onClick(position: Int)
    }

}
