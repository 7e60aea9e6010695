/*
 * A LinearLayoutManager for the song list bottom area whose smooth scroll uses a custom scroller.
 * Going up, the scroller brings the target item to a fixed screen-scaled offset; going down, it
 * aligns the item's start with the list start. The five-argument smoothScrollToPosition stores the
 * direction and space in companion fields and then delegates to the standard override. Those
 * fields are shared by every instance, so the direction must be set before each scroll.
 */
package com.lanvotix.ktv.view.manager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

class SongListBottomLayoutManager( context: Context?,  orientation: Int,  reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Going up, the view start is moved to 5 * int(heightRadio * 34) + 5 * int(heightRadio
            // * 10). With heightRadio 1.5 that is 5 * 51 + 5 * 15 = 330 px; each term is truncated
            // before it is multiplied. The box end and snapPreference are ignored.
            return if (!mIsDown) ((mScreenManager.heightRadio * 34).toInt() * 5 + (mScreenManager.heightRadio * 10).toInt() * 5 - viewStart) else (boxStart - viewStart)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // With 320 dpi this gives about 0.31 ms per pixel, so a 1000 px scroll takes roughly
            // 312 ms.
            return 100f / displayMetrics.densityDpi
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, position: Int) {
        val scroller = CenterSmoothScroller(recyclerView?.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, position: Int, space: Int, isDown: Boolean) {
        mIsDown = isDown
        mSpace = space
        smoothScrollToPosition(recyclerView, state, position)
    }

    /**
     * These are static state, not per layout manager, and mIsDown starts as true.
     */
    companion object {
        var mSpace = 0
        var mIsDown = true
    }
}
