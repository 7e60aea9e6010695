/*
 * Spaces grid items with a bottom gap only: each item gets mSpace below it and no left gap, while
 * the last row's bottom gap depends on isNeedBottomSpace. The total item count comes from the
 * constructor or setCountSize, or from the adapter while it is still 0.
 */
package com.lanvotix.ktv.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格item间隔管理
 */
public class SpaceItemDecorationGridView extends RecyclerView.ItemDecoration {
    private int mSize;    
    private int mSpace;
    private int mCount;
    private boolean isNeedBottomSpace = false;

    public SpaceItemDecorationGridView(int mSpace, int mCount) {
        this.mSpace = mSpace;
        this.mCount = mCount;
    }
    public SpaceItemDecorationGridView(int space, int size, int count) {
        this.mSpace = space;
        this.mSize = size;
        this.mCount = count;
    }

    public SpaceItemDecorationGridView(int space, int size, int count, boolean isNeedBottomSpace) {
        this.mSpace = space;
        this.mSize = size;
        this.mCount = count;
        this.isNeedBottomSpace = isNeedBottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mSpace; //列表底部间隔距离
        outRect.left = 0;   //Item左边间隔距离默认为0

        //Item每一行的第一个不设置左边间距
        if (parent.getChildLayoutPosition(view) % mCount == 0) {
            outRect.left = 0;
        }

        //采用adapter传进来的数量进行布局
        if (parent.getAdapter() != null && mSize == 0) {
            mSize = parent.getAdapter().getItemCount();
        }


        //列表最后一行按isNeedBottomSpace决定是否设置底部边距
        if (parent.getChildLayoutPosition(view) + mCount >= mSize || mCount == 0) {
            if (isNeedBottomSpace) {
                outRect.bottom = mSpace;
            } else {
                outRect.bottom = 0;
            }
        }


    }

    public void setCountSize(int countSize) {
        this.mSize = countSize;
    }

}
