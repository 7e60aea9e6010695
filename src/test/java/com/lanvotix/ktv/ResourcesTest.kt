/*
 * Checks that the resources and assets the app's source names really exist, and that two views
 * render what they read from them. The first test reads every Kotlin and Java file under
 * src/main/java, collects each R.type.name reference and looks it up by reflection in the
 * generated R classes, then opens every android_asset file named in a URL. The other two tests
 * build a view inside a ServerHangActivity host and check the texts or visibility it ends up with.
 * AppDriver.reset runs after each test.
 */
package com.lanvotix.ktv

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvotix.ktv.splash.ServerHangActivity
import com.lanvotix.ktv.ui.view.keyboard.AllKeyBordView
import com.lanvotix.ktv.ui.view.user.UserBottomSingleView
import com.lanvotix.ktv.view.base.BaseKeyBoardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Resources: every R name the code uses exists; views lay out keys from arrays and read their attributes by index. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class ResourcesTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun everyResourceTheCodeNamesExists() {
        // The path is relative, so it resolves against the working directory the tests run in;
        // both Kotlin and Java sources are read because either can name a resource.
        val code = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }
            .map { it.readText() }.toList()
        // The lookbehind drops a match that follows a word character or a dot, so
        // android.R.string.ok or another package's qualified R is not counted;
        // getString(R.string.app_name) yields the pair (string, app_name), and toSet drops
        // repeats.
        val missing = code.flatMap { Regex("""(?<![\w.])R\.(\w+)\.(\w+)""").findAll(it).toList() }
            .map { it.groupValues[1] to it.groupValues[2] }.toSet()
            .filter { (type, name) -> runCatching { Class.forName("com.lanvotix.ktv.R\$$type").getField(name) }.isFailure }
        // Comparing against an empty list makes a failure print every missing pair at once.
        assertEquals(emptyList<Any>(), missing)
        assertEquals(com.google.mybreakpad.R.string.app_name, R.string.app_name)
        val assets = RuntimeEnvironment.getApplication().assets
        // AssetManager.open throws for a missing asset, which fails the test; close only releases
        // the stream.
        code.flatMap { Regex("""file:///android_asset/([\w.]+)""").findAll(it).toList() }
            .forEach { assets.open(it.groupValues[1]).close() }
    }

    private fun host() = Robolectric.buildActivity(ServerHangActivity::class.java).setup().get()

    @Test
    fun keyboardLaysOutTheKeysOfItsArray() {
        val activity = host()
        val keyboard = AllKeyBordView(activity)
        activity.setContentView(keyboard, FrameLayout.LayoutParams(800, 600))
        // The keys are bound by an adapter, so they appear only after the looper has run a layout
        // pass.
        assertTrue(AppDriver.runUntil { AppDriver.visibleTexts(activity).isNotEmpty() }) // the keys' list has laid out
        val keys = AppDriver.visibleTexts(activity)
        assertEquals(listOf("A", "B", "C", "D", "E", "F"), keys.take(6))
        var chosen: String? = null
        keyboard.onViewSelectListeners = object : BaseKeyBoardView.OnViewSelectListener {
            override fun onViewSelect(position: Int, content: String?, isActivityViewFocus: Boolean) { chosen = "$position:$content" }
        }
        // Adapter position 2 is the third key, C, so the listener is expected to report 2:C; the
        // click goes to the key's tv_title view.
        keyboard.findViewById<View>(R.id.recycler_view).let { it as androidx.recyclerview.widget.RecyclerView }
            .findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_title).performClick()
        assertEquals("2:C", chosen)
    }

    @Test
    fun viewReadsItsAttributesByIndex() {
        // No image attribute is given, so the top-left image is expected to stay GONE.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ubsv_title, "版本更新")
            .addAttribute(R.attr.ubsv_desc, "V1.0")
            .build()
        val view = UserBottomSingleView(host(), attrs)
        assertEquals("版本更新", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("V1.0", view.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_left_top_image).visibility)
    }
}
