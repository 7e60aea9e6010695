/*
 * Routes D-pad focus through a RecyclerView and reports moves and the end of scrolling to one
 * listener. focusSearch compares the normal focus search with a search limited to this list's own
 * children. When the limited search finds nothing, the direction and the focus-out flags decide
 * whether focus leaves the list or stays put. Left and up moves, and down moves that are not
 * blocked, call onDownBottom and onScrollDirection; right moves call only onScrollDirection. When
 * scrolling comes to rest, onScrollStateChanged compares the last visible position with the item
 * count and fires onScrollBottom at the end.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TVDownRecyclerView extends RecyclerView {
    public final static int KEY_TOP = 1;
    public final static int KEY_LEFT = 2;
    public final static int KEY_RIGHT = 3;
    public final static int KEY_BOTTOM = 4;

    //是否可以上下focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutVertical = true;
    //是否可以左右focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutHorizontal = true;

    //判断假如mScrollState为SCROLL_STATE_IDLE，这个标志得出是已经滚动到底
    private boolean mIsScrollBottom = false;

    /**
     * Public, and also set through setOnScrollBottomListener; every use checks it for null, so
     * leaving it unset only silences the callbacks.
     */
    public OnScrollBottomListener onScrollBottomListener = null;

    public TVDownRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public TVDownRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public TVDownRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // nextFocus is the normal search result and may lie outside this list; an exception from
        // either search is printed and treated as no result.
        View nextFocus = null;
        try {
            nextFocus = super.focusSearch(focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // nextFocusBetter searches only within this view, so null means no item lies in that
        // direction among the children now laid out.
        View nextFocusBetter = null;
        try {
            nextFocusBetter = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (direction) {
            case View.FOCUS_LEFT:
                if (null != onScrollBottomListener) {
                    onScrollBottomListener.onDownBottom(false);
                    onScrollBottomListener.onScrollDirection(View.FOCUS_LEFT);
                }
                // Horizontal edge: focus leaves only when mCanFocusOutHorizontal is set; returning
                // null keeps focus on the current item.
                if (null == nextFocusBetter)
                    return mCanFocusOutHorizontal ? nextFocus : null;
                break;

            case View.FOCUS_RIGHT:
                if (null != onScrollBottomListener)
                    onScrollBottomListener.onScrollDirection(View.FOCUS_RIGHT);

                if (null == nextFocusBetter)
                    return mCanFocusOutHorizontal ? nextFocus : null;
                break;

            case View.FOCUS_UP:
                if (null != onScrollBottomListener) {
                    onScrollBottomListener.onDownBottom(false);
                    onScrollBottomListener.onScrollDirection(View.FOCUS_UP);
                }
                // Up is held only at the top: while the list can still scroll up, the normal
                // result is returned so more rows can be brought in.
                if (null == nextFocusBetter && !canScrollVertically(-1))
                    return mCanFocusOutVertical ? nextFocus : null;
                break;

            case View.FOCUS_DOWN:
                // Down ignores the flags: at the bottom with nothing below, focus always stays,
                // and the listener is not called for this blocked move.
                if (null == nextFocusBetter && !canScrollVertically(1))
                    return null;
                if (null != onScrollBottomListener) {
                    onScrollBottomListener.onDownBottom(true);
                    // The direction reported for a down move is FOCUS_DOWN.
                    onScrollBottomListener.onScrollDirection(View.FOCUS_DOWN);
                }
                break;
        }
        return nextFocus;
    }

    /**
     * Overwritten by the next onScrollStateChanged that reaches the idle state.
     */
    public void setIsScrollBottom(boolean isScrollBottom) {
        this.mIsScrollBottom = isScrollBottom;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 然后判断当前的状态是手指松开停止滚动
        if (state == SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            LayoutManager mLayoutManager = getLayoutManager();

            int lastVisibleItemPosition = -1;
            // GridLayoutManager is a LinearLayoutManager, so both branches make the same call; any
            // other layout manager leaves the position at -1.
            if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }
            // Example: with 20 items and item 19 visible, 19 == 20 - 1 gives the bottom case. With
            // an empty adapter, -1 == 0 - 1 also counts as the bottom and fires the callback.
            if (lastVisibleItemPosition == mLayoutManager.getItemCount() - 1) {
                mIsScrollBottom = true;
                // 回调
                if (onScrollBottomListener != null) {
                    onScrollBottomListener.onScrollBottom();
                }
            } else {
                mIsScrollBottom = false;
            }

        }
    }

    /**
     * @param onScrollBottomListener 这个接口不仅可以做监听滑动到底，还可以用于其他用处
     */
    public void setOnScrollBottomListener(TVDownRecyclerView.OnScrollBottomListener onScrollBottomListener) {
        this.onScrollBottomListener = onScrollBottomListener;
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

    public boolean isCanFocusOutHorizontal() {
        return mCanFocusOutHorizontal;
    }

    public void setCanFocusOutHorizontal(boolean mCanFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = mCanFocusOutHorizontal;
    }

    /**
     * onScrollBottom fires after a scroll stops with the last item visible; onDownBottom gets true
     * on an unblocked down move and false on left or up; onScrollDirection does nothing unless
     * overridden.
     */
    public interface OnScrollBottomListener {
        void onScrollBottom();

        /**
         * @param isDown 当是下滑到底部的时候结束位true
         */
        void onDownBottom(boolean isDown);

        default void onScrollDirection(int direction) {

        }
    }
}
