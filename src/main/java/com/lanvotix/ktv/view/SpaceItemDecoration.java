/*
 * Gives grid items a left gap and a bottom gap. The left gap is left out for items in the first
 * column, and the bottom gap for items in the last row, with the row length and total item count
 * supplied by the caller.
 */
package com.lanvotix.ktv.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item间距管理
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mBottomSpace;    //底部间隔距离
    private int mLeftSpace;
    private int mSize;

    //每行item数量
    private int mCount;

    public SpaceItemDecoration(int bottomSpace, int Size, int count) {
        this.mBottomSpace = bottomSpace;
        this.mSize = Size;
        this.mCount = count;
    }

    public SpaceItemDecoration(int bottomSpace, int leftSpace, int Size, int count) {
        this.mBottomSpace = bottomSpace;
        this.mLeftSpace = leftSpace;
        this.mSize = Size;
        this.mCount = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mBottomSpace;
        // A left space of 0 is treated as not given, so the bottom space is reused horizontally.
        if (mLeftSpace == 0) {
            outRect.left = mBottomSpace;
        } else {
            outRect.left = mLeftSpace;
        }

        //item 每一行的第一个不需要设置距离左边界
        if (mCount == 1) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            }
        } else {
            // mCount must be at least 1 on this path, since it is used as the modulus.
            if (parent.getChildLayoutPosition(view) % mCount == 0) {
                outRect.left = 0;
            }
        }

        //item 最后一行不设置底部边距
        if (parent.getChildLayoutPosition(view) + mCount >= mSize || mCount == 1) {
            outRect.bottom = 0;
        }
    }

    /**
     * Takes effect only when the RecyclerView next asks for offsets; nothing here requests a
     * relayout.
     */
    public void setCountSize(int countSize) {
        this.mSize = countSize;
    }

}
