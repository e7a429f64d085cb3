package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.content.DialogInterface

//同意取消
class AgreeCancelClickListener(listener: LabelClickListener) : DialogInterface.OnClickListener {
    private val listener = listener
    /**
     * Agreeing to a cancellation sends the presenter's refundagree call for orderId.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener.activity.mPresenter?.refundagree(listener.activity.orderId!!)
    }
}
