/*
 * Grids reuse the list's scroller. The target position goes to
 * CenterLayoutManager.CenterSmoothScroller, whose offset puts the target's centre at the middle of
 * the RecyclerView.
 */
package com.lanvotix.ktv.view.manager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridLayoutManager whose smoothScrollToPosition brings the item's row to the middle of the grid.
 */
class CenterGridManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * state is not used. Each call starts a new scroller, which replaces any smooth scroll already
     * running.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = CenterLayoutManager.CenterSmoothScroller(recyclerView?.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
