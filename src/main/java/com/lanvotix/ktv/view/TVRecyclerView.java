/*
 * Limits where D-pad focus can leave a RecyclerView. focusSearch compares the normal focus result
 * with a search confined to this list's children; when no child lies in the chosen direction,
 * flags decide whether focus leaves or stays put. Up and down are held only when the list cannot
 * scroll further that way, and each vertical edge needs both the shared vertical flag and its own
 * top or bottom flag. Sideways leaving is off by default.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TVRecyclerView extends RecyclerView {
    //是否可以上下focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutVertical = true;

    /**
     * Each vertical edge needs its own flag here as well as mCanFocusOutVertical, so clearing the
     * shared flag blocks both edges.
     */
    private boolean mCanFocusTopOutVertical = true;
    private boolean mCanFocusBottomOutVertical = true;
    //是否可以左右focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutHorizontal = false;


    public TVRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public TVRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TVRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocus = null;
        try {
            nextFocus = super.focusSearch(focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View nextFocusBetter = null;
        try {
            // Searches only within this view: null means no laid-out item lies that way;
            // exceptions in either search are printed and treated as null.
            nextFocusBetter = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (direction) {
            case View.FOCUS_LEFT:
                // Horizontal edges do not check scrolling: with no item that way, focus leaves
                // only if mCanFocusOutHorizontal is set.
                if (null == nextFocusBetter)
                    return mCanFocusOutHorizontal ? nextFocus : null;
                break;

            case View.FOCUS_RIGHT:
                if (null == nextFocusBetter)
                    return mCanFocusOutHorizontal ? nextFocus : null;
                break;

            case View.FOCUS_UP:
                // Example: at the top with nothing above, focus leaves only when both
                // mCanFocusOutVertical and mCanFocusTopOutVertical are true; while the list can
                // still scroll up, the normal result is returned.
                if (null == nextFocusBetter && !canScrollVertically(-1))
                    return mCanFocusOutVertical && mCanFocusTopOutVertical ? nextFocus : null;
                break;

            case View.FOCUS_DOWN:
                if (null == nextFocusBetter && !canScrollVertically(1))
                    return mCanFocusOutVertical && mCanFocusBottomOutVertical ? nextFocus : null;
                break;
        }
        return nextFocus;
    }

    /**
     * @return 判断当前recycleview的orientation
     */
    private boolean isVertical() {
        return (getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).getOrientation() == OrientationHelper.VERTICAL);
    }

    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public boolean isCanFocusOutVertical() {
        return mCanFocusOutVertical;
    }

    public void setCanFocusOutVertical(boolean mCanFocusOutVertical) {
        this.mCanFocusOutVertical = mCanFocusOutVertical;
    }

    public void setCanFocusTopOutVertical(boolean mCanFocusTopOutVertical) {
        this.mCanFocusTopOutVertical = mCanFocusTopOutVertical;
    }

    public void setCanFocusBottomOutVertical(boolean mCanFocusBottomOutVertical) {
        this.mCanFocusBottomOutVertical = mCanFocusBottomOutVertical;
    }

    public boolean isCanFocusOutHorizontal() {
        return mCanFocusOutHorizontal;
    }

    public void setCanFocusOutHorizontal(boolean mCanFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = mCanFocusOutHorizontal;
    }
}
