/*
 * Scrolls a RecyclerView so that a chosen item ends up vertically centered, animating the move
 * with a Scroller. smoothToCenter clamps the target position, measures the item's visible child
 * and starts the Scroller. computeScroll then turns each frame's change in the Scroller's Y into a
 * scrollBy call until the animation finishes. The view needs a LinearLayoutManager and only acts
 * on items that are currently laid out.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterRecyclerView extends RecyclerView {
    private static final String TAG = "CenterRecyclerView";

    private Scroller mScroller;
    /**
     * Scroller Y at the previous frame. computeScroll scrolls by the difference between this and
     * the current Y.
     */
    private int mLastY = 0;
    private float mPxPerMillsec = 0;

    private int mTargetPos = 0; // 记录目标停止的项item位置

    public CenterRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CenterRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (null != mScroller) {
            if (mScroller.computeScrollOffset()) {
                // The Scroller runs in child coordinates, so the step is reversed. A child moving
                // from top 700 to top 450 gives positive deltas, which scroll the content up.
                int deltaY = mLastY - mScroller.getCurrY();
                scrollBy(0, deltaY);
                mLastY = mScroller.getCurrY();
                postInvalidate();
            }
        }
    }

    public void smoothToCenter(int targetPos) {
        int recyclerViewCenterYPosition = this.getHeight();
        int recyclerViewChildCount = this.getChildCount();

        int firstVisiblePos = ((LinearLayoutManager) this
                .getLayoutManager()).findFirstVisibleItemPosition();

        // The target is clamped to the range 0 to itemCount-1.
        mTargetPos = Math.max(0,
                Math.min(this.getLayoutManager().getItemCount() - 1, targetPos));


        // The child index is counted from the first visible item. An item that is not currently
        // attached gives null, and nothing scrolls.
        View targetChild = this.getChildAt(mTargetPos - firstVisiblePos);
        if (null == targetChild) {
            return;
        }
        int targetChildTop = targetChild.getTop();
        int targetChildBottom = targetChild.getBottom();
        int targetChildCenterY = targetChild.getHeight() / 2;

        int delta = 0;
        int duration = 600;

        // With height 1000 and child height 100, topToCenter is 450 and bottomToCenter is 550. A
        // child whose top is 700 gets delta -250 and moves up 250 px over 600 ms. A child whose
        // bottom is 300 gets +250 and moves down.
        int topToCenter = recyclerViewCenterYPosition / 2 - targetChildCenterY;
        int bottomToCenter = recyclerViewCenterYPosition / 2 + targetChildCenterY;

        if (targetChildTop > topToCenter) {
            delta = topToCenter - targetChildTop;

            mLastY = targetChildTop;
            mScroller.startScroll(0, targetChildTop, 0, delta, duration);

            postInvalidate();
        } else if (targetChildBottom < bottomToCenter) {
            delta = bottomToCenter - targetChildBottom;

            mLastY = targetChildBottom;
            mScroller.startScroll(0, targetChildBottom, 0, delta, duration);

            postInvalidate();
        }

    }

}
