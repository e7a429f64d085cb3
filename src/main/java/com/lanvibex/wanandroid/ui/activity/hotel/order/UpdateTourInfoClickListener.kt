/*
 * Checks the guide name and phone from the dialog layout and, when both pass, sends them with
 * orderId to the presenter's updateTourInfo before closing the dialog.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.lanvibex.wanandroid.R
import com.lanvibex.wanandroid.ext.showToast
import com.lanvibex.wanandroid.utils.Check


class UpdateTourInfoClickListener(
        private val listener: LabelClickListener,
        private val inflate: View,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val name = inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_name).text
                .toString()
        val phone = inflate.findViewById<EditText>(R.id.hotel_order_modifier_daoyou_phone).text.toString()
        // The name is only checked for being empty, so whitespace alone passes.
        if (name.isEmpty()) {
            listener.activity.showToast("请输入导游姓名")
            return
        }
        // Check.checkMobile decides validity; a failure shows a toast and returns, leaving the
        // dialog open.
        if (!Check.checkMobile(phone)) {
            listener.activity.showToast("请输入正确的导游手机号码")
            return
        }
        // Throws if `orderId` is null. The dialog is passed in directly, not through a Ref.
        listener.activity.mPresenter?.updateTourInfo(listener.activity.orderId!!, name, phone)
        dialog.dismiss()
    }
}
