package com.lanvibex.wanandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The program's start (README): the backend stand-in, the Application and the launcher activity, run until the
 * screen settles; prints that screen and, with -Drobolectric.graphicsMode=NATIVE, saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val driver = AppDriver()
        try {
            driver.launch()
            val settleAt = System.currentTimeMillis() + 4000
            val screen = driver.runUntil { System.currentTimeMillis() > settleAt }
            println("Screen: " + screen.javaClass.name)
            driver.texts().forEach { println("  " + it) }
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                val root = screen.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val out = File("target/start.png")
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Saved " + out.absolutePath)
            }
        } finally {
            driver.stop()
        }
    }
}
