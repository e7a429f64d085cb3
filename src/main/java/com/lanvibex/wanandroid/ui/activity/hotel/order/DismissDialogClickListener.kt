/*
 * On click, reads the Ref.ObjectRef's current element, casts it to AlertDialog and dismisses it,
 * so the dialog may be assigned later.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View

import kotlin.jvm.internal.Ref

class DismissDialogClickListener(
        private val dialog: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        (dialog.element as AlertDialog).dismiss()
    }
}
