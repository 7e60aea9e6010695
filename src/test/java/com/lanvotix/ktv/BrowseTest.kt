package com.lanvotix.ktv

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class BrowseTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun focusable(v: View): View? {
        if (v.isFocusable) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) focusable(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun explore() {
        val main = AppDriver.launchUntil(MainActivity::class.java)
        AppDriver.runUntil(3_000) { false }
        val labels = main.findViewById<View>(R.id.view_home_label).findViewById<RecyclerView>(R.id.recycler_view)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        println("LABELS ${labels.adapter?.itemCount} pages ${pager.adapter?.itemCount}")
        for (i in 0 until (labels.adapter?.itemCount ?: 0)) {
            labels.scrollToPosition(i)
            AppDriver.runUntil(500) { false }
            val item = labels.findViewHolderForAdapterPosition(i)?.itemView
            println("TAB $i item=$item")
            val f = item?.let { focusable(it) }
            var a: View? = f; val chain = StringBuilder()
            while (a != null) { chain.append("${a.javaClass.simpleName}:${(a as? ViewGroup)?.descendantFocusability};"); a = a.parent as? View }
            println("TAB $i touch=${f?.isInTouchMode} fit=${f?.isFocusableInTouchMode} foc=${f?.isFocusable} en=${f?.isEnabled} vis=${f?.visibility} lv=${f?.isLaidOut} w=${f?.width} h=${f?.height} attached=${f?.isAttachedToWindow}")
            println("TAB $i focusable=$f ok=${f?.requestFocusFromTouch()}")
            AppDriver.runUntil(4_000) { false }
            println("TAB $i current=${pager.currentItem} texts=${AppDriver.visibleTexts(main).drop(24)}")
        }
        println("REQUESTS ${StubServer.requests()}")
    }
}
