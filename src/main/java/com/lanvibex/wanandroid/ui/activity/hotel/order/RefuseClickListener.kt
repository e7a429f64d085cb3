/*
 * Sends the rejection reason typed in the dialog to the presenter's refuse with the activity's
 * orderId, then closes the dialog.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ext.showToast


class RefuseClickListener(
        private val listener: LabelClickListener,
        private val inflate: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val season = inflate.findViewById<EditText>(R.id.hotel_order_season).text
        // An empty reason only shows a toast; the dialog stays open for another try.
        if (season.isEmpty()) {
            listener.activity.showToast("请输入拒绝原因")
            return
        }
        // Throws if `orderId` is null.
        listener.activity.mPresenter?.refuse(listener.activity.orderId!!, season.toString())
        dialog.dismiss()
    }
}
