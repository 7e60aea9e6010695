/*
 * Draws the child at mSelectedPosition last, so it paints over its neighbours, by swapping it with
 * the final slot in the drawing order.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRecyclerView extends TVRecyclerView {
    private int mSelectedPosition = 0;

    public ScaleRecyclerView(Context context) {
        super(context);
    }

    public ScaleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Custom drawing order must be enabled, otherwise the ViewGroup never consults
     * getChildDrawingOrder.
     */
    @Override
    public void init() {
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Example: with 5 children and selection 2, the order is 0, 1, 4, 3, 2. A negative selection,
     * or one at or past childCount, leaves the order unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mSelectedPosition < 0)
            return i;
        if (i == childCount - 1) {// 这是最后一个需要刷新的item
            if (mSelectedPosition <= i) {
                return mSelectedPosition;
            }
            return i;
        }
        if (i == mSelectedPosition) {// 这是原本要在最后一个刷新的item
            return childCount - 1;
        }
        return i;
    }

    /**
     * The value is compared with child indexes, not adapter positions.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectedPosition = selectPosition;
        invalidate();
    }

}
