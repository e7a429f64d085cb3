package com.lanvibex.wanandroid.utils

import android.graphics.Color
import java.util.Random

object CommonUtil {

    /** A random mid-tone colour, dark enough for text on white. */
    fun randomColor(): Int {
        val random = Random()
        return Color.rgb(random.nextInt(150) + 50, random.nextInt(150) + 50, random.nextInt(150) + 50)
    }
}
