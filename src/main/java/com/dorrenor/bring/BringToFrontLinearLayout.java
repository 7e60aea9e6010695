/*
 * Enables custom child drawing order and moves the focused child to the last drawing slot,
 * shifting the others back by one. A focus change triggers a redraw so the order is worked out
 * again.
 */
package com.dorrenor.bring;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @description 焦点置顶LinearLayout: the child holding focus is drawn last, so a focused item that
 * grows is not covered by its neighbours.
 */
public class BringToFrontLinearLayout extends LinearLayout {

    public BringToFrontLinearLayout(Context context) {
        this(context, null);
    }

    public BringToFrontLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BringToFrontLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Drawing order is only computed during a draw, so a redraw is needed for the newly
        // focused child to move to the top.
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        View focused = getFocusedChild();
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0) return drawingPosition;
        // With 4 children and child 1 focused, the drawing positions 0, 1, 2, 3 map to children 0,
        // 2, 3, 1. The focused child fills the last slot, and each later child moves up one slot
        // to close the gap.
        if (drawingPosition == childCount - 1) return focusedIndex;
        return drawingPosition >= focusedIndex ? drawingPosition + 1 : drawingPosition;
    }
}
