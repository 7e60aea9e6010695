/*
 * Gives LinearLayoutManager a centring smooth scroll. smoothScrollToPosition starts a
 * CenterSmoothScroller, which overrides calculateDtToFit, the step where LinearSmoothScroller
 * decides how far a laid-out target view must move. The scroller is nested and public so
 * CenterGridManager can reuse it.
 */
package com.lanvotix.ktv.view.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the item to the middle of the list.
 */
class CenterLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Scrolls so that the target view's centre meets the centre of the list's box.
     */
    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored; the result is the box centre minus the view centre. For
            // example, box 0..1000 and view 100..300 give 500 - 200 = 300, moving the view 300
            // pixels toward the end. Odd sizes round down.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = CenterSmoothScroller(recyclerView?.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
