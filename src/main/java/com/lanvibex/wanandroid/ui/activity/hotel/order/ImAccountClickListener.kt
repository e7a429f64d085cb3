package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import com.lanvibex.wanandroid.yxim.SessionHelper

class ImAccountClickListener(val listener: HotelOrderDetailChatClickListener) : PopWindowUtils.OnItemClickLister {
    override fun onItemClickLister(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Position indexes imAccountLists directly. If
        // order info has not loaded, hotel and source names are sent as empty strings. loginType
        // is sent in string form.
        SessionHelper.startP2PSession(
            listener.activity, listener.activity.imAccountLists[position].accid,
            listener.activity.currentHotelId,
            listener.activity.tralveid,
            listener.activity.confirmData?.orderinfo?.hotel_name ?: "",
            listener.activity.confirmData?.orderinfo?.source_name ?: "",listener.activity.loginType.toString()
        )
    }
}
