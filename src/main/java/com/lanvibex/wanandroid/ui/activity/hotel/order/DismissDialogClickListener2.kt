/*
 * Reads the Ref.ObjectRef's element at click time, casts it to AlertDialog and dismisses it; a
 * null or non-dialog element throws.
 */
package com.lanvibex.wanandroid.ui.activity.hotel.order

import android.support.v7.app.AlertDialog
import android.view.View

import kotlin.jvm.internal.Ref

class DismissDialogClickListener2(
        private val dialog: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        (dialog.element as AlertDialog).dismiss()
    }
}
