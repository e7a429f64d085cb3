/*
 * A shared click listener that ignores every view click.
 */
package com.lanvibex.wanandroid.ui.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
