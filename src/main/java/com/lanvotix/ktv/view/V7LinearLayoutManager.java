package com.lanvotix.ktv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class V7LinearLayoutManager extends LinearLayoutManager {
    public V7LinearLayoutManager(Context context) {
        super(context);
    }

    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public V7LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only TVRecyclerView parents get their own rectangle handling; note that
     * requestChildRectangleOnScreen is not overridden in TVRecyclerView, so these parents get the
     * stock layout manager handling with focusedChildVisible dropped.
     */
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return parent instanceof TVRecyclerView ? super.requestChildRectangleOnScreen(parent, child, rect, immediate, false) : super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
