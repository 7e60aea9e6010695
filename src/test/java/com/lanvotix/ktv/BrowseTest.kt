package com.lanvotix.ktv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class BrowseTest {
    @After
    fun tearDown() = AppDriver.reset()

    /** Texts shown under [v], and the last path segment of each picture Glide put there. */
    private fun shown(v: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ImageView) v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()
                ?.substringAfter("model=", "")?.substringBefore(",")?.substringAfterLast('/')?.let { if (it.isNotEmpty()) out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    private fun find(v: View, what: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (shown(v).let { it.size == 1 && (it[0] == what || it[0] == "tile_$what.png") } && v !is ViewGroup) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), what)?.let { return it }
        return null
    }

    /** Clicks what shows [what] (a text, or a tile's picture), as OK on the remote does. */
    private fun click(root: View, what: String) {
        var v: View = checkNotNull(find(root, what)) { "$what not shown in ${shown(root)}" }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Moves the focus to the home label at [i], as the remote's arrows do, and returns the page it shows once loaded. */
    private fun tab(main: MainActivity, i: Int): View {
        val labels = main.findViewById<View>(R.id.view_home_label).findViewById<RecyclerView>(R.id.recycler_view)
        labels.scrollToPosition(i)
        AppDriver.runUntil(1_000) { labels.findViewHolderForAdapterPosition(i) != null }
        labels.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.view_shadow).requestFocusFromTouch()
        var page: View? = null
        AppDriver.runUntil {
            page = main.supportFragmentManager.fragments.firstOrNull { it.isResumed && it.view != null && it !is androidx.fragment.app.DialogFragment }?.view
            shown(page).isNotEmpty()
        }
        AppDriver.runUntil(2_000) { false }
        return page!!
    }

    private fun next(): Activity {
        var a: Activity? = null
        AppDriver.runUntil { AppDriver.startNext()?.also { a = it } != null }
        return checkNotNull(a) { "no page opened" }
    }

    private fun look(a: Activity) {
        AppDriver.runUntil(4_000) { false }
        println("PAGE ${a.javaClass.simpleName} ${shown(a.window.decorView)}")
    }

    @Test
    fun explore() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        val ok = tab(main, 0)
        println("OK ${shown(ok)}")
        click(ok, "查看更多"); look(next())
        val rec = tab(main, 1)
        println("REC ${shown(rec)}")
        click(rec, "T_NEW"); look(next())
        click(rec, "S004"); look(next())
        val variety = tab(main, 2)
        println("VAR ${shown(variety)}")
        click(variety, "V_SHOW"); look(next())
        click(variety, "39"); look(next())
        val ori = tab(main, 3)
        println("ORI ${shown(ori)}")
        click(ori, "更多"); val os = next(); look(os)
        val shop = tab(main, 7)
        println("SHOP ${shown(shop)}")
        click(shop, "无线K歌话筒"); val c = next(); look(c); look(next())
    }
}
