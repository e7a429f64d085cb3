package com.lanvibex.wanandroid.widget

import android.content.Context
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

/**
 * Verification-code button (bt_getcode, btn_get_edit_bankcard_code): start() disables it and counts
 * 60 seconds down on its text, then gives back the text it had and enables it again.
 */
class CountDownButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatButton(context, attrs) {
    private var timer: CountDownTimer? = null
    private var idleText: CharSequence = ""

    fun start() {
        if (timer != null) return
        idleText = text
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() = reset()
        }.start()
    }

    private fun reset() {
        timer?.cancel()
        timer = null
        isEnabled = true
        text = idleText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null) reset()
    }
}
