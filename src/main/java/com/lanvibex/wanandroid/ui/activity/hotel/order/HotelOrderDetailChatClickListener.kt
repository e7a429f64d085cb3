/*
 * Click handler that gathers the truename of each entry in the activity's imAccountLists and, when
 * at least one exists, opens a chat popup through PopWindowUtils, anchored to the
 * hotel_order_hotel_service layout, with an ImAccountClickListener built around this handler.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.view.View
import android.widget.LinearLayout

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ui.activity.helper.PopWindowUtils

class HotelOrderDetailChatClickListener(val activity: HotelOrderDetailActivity) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        var names= mutableListOf<String>()
        activity.imAccountLists.forEach {
            names.add(it.truename)
        }
        // With no accounts there is nothing to choose from, so no popup is opened.
        if(names.isEmpty()) return
        PopWindowUtils.initChatPopwindow(activity,names,activity.findViewById<LinearLayout>(R.id.hotel_order_hotel_service), ImAccountClickListener(this))
    }
}
