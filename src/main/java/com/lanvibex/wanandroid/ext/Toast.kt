/*
 * Lets Java call ToastExt.showToast with a nullable context or fragment; a null shows nothing.
 */
@file:JvmName("ToastExt")

package com.lanvibex.wanandroid.ext

import android.content.Context
import android.support.v4.app.Fragment

fun showToast(context: Context?, content: String) {
    context?.showToast(content)
}

fun showToast(fragment: Fragment?, content: String) {
    fragment?.showToast(content)
}
