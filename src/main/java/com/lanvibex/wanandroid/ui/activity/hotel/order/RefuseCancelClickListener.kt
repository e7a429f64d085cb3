/*
 * Confirming the refusal of a cancellation dismisses the dialog, then calls the presenter's
 * refundrefuse with orderId; a null orderId throws.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface

//拒绝取消
class RefuseCancelClickListener(listener: LabelClickListener) : DialogInterface.OnClickListener {
    private val listener = listener
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener.activity.mPresenter?.refundrefuse(listener.activity.orderId!!)
    }
}
