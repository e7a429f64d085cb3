package com.lanvibex.wanandroid.utils

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

object DialogUtil {

    /** A list of [items]; [listener] gets the tapped index. */
    fun getSelectDialog(context: Context, items: Array<String>, listener: DialogInterface.OnClickListener): AlertDialog.Builder =
            AlertDialog.Builder(context).setItems(items, listener)

    /** [message] with 确定 (runs [listener]) and 取消. */
    fun getConfirmDialog(context: Context, message: String, listener: DialogInterface.OnClickListener): AlertDialog.Builder =
            AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("确定", listener)
                    .setNegativeButton("取消", null)
}
