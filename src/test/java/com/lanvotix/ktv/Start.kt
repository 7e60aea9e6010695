/*
 * Launches MainActivity on a 1280x720 landscape mdpi screen and lets it run for a while. It then
 * prints the activity's class and visible texts, draws the window's decor view into a bitmap and
 * writes it to target/start.png. It asserts nothing. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.lanvotix.ktv

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): launches the app as the launcher does, runs it until the home screen shows, reports it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class Start {
    @Test
    fun start() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        // The condition is always false, so only the 5_000 argument bounds this run.
        AppDriver.runUntil(5_000) { false }
        println("Activity shown: ${main.javaClass.name}")
        println("Visible texts: ${AppDriver.visibleTexts(main)}")
        val root = main.window.decorView
        // coerceAtLeast(1) keeps a decor view that was never laid out from giving createBitmap a
        // zero size, which it rejects.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
