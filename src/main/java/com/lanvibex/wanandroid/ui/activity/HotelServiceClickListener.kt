/*
 * Opens a chat picker for the hotel's service accounts. The truename of each entry in
 * activity.imAccountLists becomes one option. If the list is empty, the click does nothing.
 * Otherwise a popup anchored to the hotel service icon lists the names. Because options are built
 * in list order, a tapped position selects the same account, whose accid starts a peer-to-peer
 * session together with the activity's hotel, user and login-type values.
 */
package com.lanvibex.wanandroid.ui.activity

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils
import com.lanvibex.wanandroid.yxim.SessionHelper

class HotelServiceClickListener (private val activity: ContentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val options = java.util.ArrayList<String>()
        activity.imAccountLists.forEach({model ->
            options.add(model.truename)
        })

        if (options.size == 0) {
            return;
        }
        val hotelService = activity.findViewById<ImageView>(
                R.id.hotel_order_hotel_service)
        PopWindowUtils.initChatPopwindow(activity, options, hotelService,
                object : PopWindowUtils.OnItemClickLister {
                    override fun onItemClickLister(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        SessionHelper.startP2PSession(activity,
                                activity.imAccountLists[position].accid,
                                activity.hotelId, activity.login_user_id,
                                activity.hotelName, activity.traveName,
                                activity.loginType.toString())
                    }
                })
    }
}
