/*
 * Spaces a single-column list by adding mBottomSpace under each item. When it is constructed with
 * isBottomSpace true, the last adapter item gets no bottom gap.
 */
package com.lanvotix.ktv.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 单列item问距
 */
public class SpaceItemVerticalDecoration extends RecyclerView.ItemDecoration {
    private int mSize = 0;    //全部item数量
    private int mBottomSpace;    //底部间隔距离
    private boolean mIsBottomSpace = false;

    public SpaceItemVerticalDecoration(int bottomSpace) {
        this.mBottomSpace = bottomSpace;
    }

    public SpaceItemVerticalDecoration(int bottomSpace, boolean isBottomSpace) {
        this.mBottomSpace = bottomSpace;
        this.mIsBottomSpace = isBottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When mIsBottomSpace is true, the adapter's current count is read on each call, so an
        // adapter must be set by then.
        if (mIsBottomSpace && parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mBottomSpace;
        }
    }

    public void setSize(int size) {
        this.mSize = size;
    }

}
