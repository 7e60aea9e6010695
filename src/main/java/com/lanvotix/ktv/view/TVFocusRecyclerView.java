/*
 * Controls D-pad focus in a RecyclerView, remembers which item had it, and scrolls so the focused
 * item sits in the middle. focusSearch decides, edge by edge, whether focus may leave the list,
 * and calls FocusLostListener when it leaves sideways. requestChildFocus records the focused view
 * and its adapter position, fires FocusGainListener when focus arrives from outside, and derives
 * centering offsets from the child size. requestChildRectangleOnScreen scrolls by those offsets,
 * and addFocusables uses the remembered position so focus coming back lands on the last item.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TVFocusRecyclerView extends RecyclerView {
    /**
     * 是否支持居中处理
     */
    private boolean mSelectedItemCentered = true;
    /**
     * Space kept before and after the focused item when scrolling; while centering is on, both are
     * set to half the free space beside the child in requestChildFocus, and they stay 0 until the
     * first focus.
     */
    private int mSelectedItemOffsetStart = 0;
    private int mSelectedItemOffsetEnd = 0;
    //是否可以上下focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutTopVertical = true;
    private boolean mCanFocusOutBottomVertical = true;
    //是否可以左右focus out, 控制true/false：true是可以focus out
    private boolean mCanFocusOutHorizontal = false;
    /**
     * Adapter position and view of the last focused item; they outlive focus leaving the list and
     * are read by addFocusables.
     */
    private int mLastFocusPosition = 0;
    private View mLastFocusView = null;
    private FocusGainListener mFocusGainListener;
    private FocusLostListener mFocusLostListener;


    public TVFocusRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public TVFocusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TVFocusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // FOCUS_AFTER_DESCENDANTS lets items take focus first, and the list itself is focusable so
        // it can hold focus when no item takes it.
        setItemAnimator(null);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);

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
            // Searches only within this view: null means no laid-out item lies that way; failures
            // in either search are printed and count as null.
            nextFocusBetter = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (direction) {
            case View.FOCUS_DOWN: {
                // Vertical edges are held only when the list cannot scroll further that way, so
                // focus keeps moving while more rows can be brought in.
                if (null == nextFocusBetter && !canScrollVertically(+1))
                    return mCanFocusOutBottomVertical ? nextFocus : null;
                break;
            }
            case View.FOCUS_UP: {
                if (null == nextFocusBetter && !canScrollVertically(-1))
                    return mCanFocusOutTopVertical ? nextFocus : null;
                break;
            }
            case View.FOCUS_RIGHT: {
                // Sideways, no scroll check is made: with no item that way, focus leaves only if
                // mCanFocusOutHorizontal is set, and the lost listener is told first with the item
                // losing focus and the direction.
                if (null == nextFocusBetter) {
                    if (mCanFocusOutHorizontal) {
                        if (null != mFocusLostListener) {
                            mFocusLostListener.onFocusLost(focused, direction);
                        }
                        return nextFocus;
                    } else {
                        return null;
                    }
                }
            }
            // FOCUS_RIGHT reaches this case when an item was found; the same null check then fails
            // and the method returns nextFocus.
            case View.FOCUS_LEFT: {
                if (null == nextFocusBetter) {
                    if (mCanFocusOutHorizontal) {
                        if (null != mFocusLostListener)
                            mFocusLostListener.onFocusLost(focused, direction);
                        return nextFocus;
                    } else {
                        return null;
                    }
                }
            }
        }
        return nextFocus;
    }

    public void setChildFocus(int adapterPosition) {
        // Works only for a position whose view is currently laid out; otherwise findViewByPosition
        // returns null and nothing is focused.
        View view = this.getLayoutManager().findViewByPosition(adapterPosition);
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When focus enters from outside, only the last focused item is offered, so returning to
        // the list restores the earlier item instead of the nearest one. If that view is not laid
        // out, the default focusables are offered.
        if (!this.hasFocus() && this.mLastFocusView != null) {
            // The focusability check is made on the remembered view, but the view offered is
            // whatever is laid out at the remembered position.
            if (this.mLastFocusView.isFocusable()) {
                View view = this.getLayoutManager().findViewByPosition(this.mLastFocusPosition);
                if (view != null) {
                    views.add(view);
                } else {
                    super.addFocusables(views, direction, focusableMode);
                }
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        } else {
            super.addFocusables(views, direction, focusableMode);
        }

    }

    /**
     * Resets only the position, not mLastFocusView, so the next entry from outside targets item 0
     * if it is laid out.
     */
    public void clearPositionFocus() {
        this.mLastFocusPosition = 0;
    }

    /**
     * Replaces the ViewGroup method; child is the direct item view, while focused may be a view
     * inside it.
     */
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            // Checked before the super call, since afterwards the list already has focus; the gain
            // listener therefore fires only when focus comes in from outside.
            if (!this.hasFocus() && this.mFocusGainListener != null) {
                this.mFocusGainListener.onFocusGain(child, focused);
            }
            super.requestChildFocus(child, focused);
            this.mLastFocusView = focused;
            // Position of the item view, not of focused; it may be -1 (RecyclerView.NO_POSITION)
            // while adapter updates are pending.
            this.mLastFocusPosition = this.getChildViewHolder(child).getAdapterPosition();
            if (this.mSelectedItemCentered) {
                int contentSpace;
                int childSize;
                // Uses the free size and child size along the scroll axis.
                if (!this.isVertical()) {
                    contentSpace = this.getFreeWidth();
                    childSize = child.getWidth();
                } else {
                    contentSpace = this.getFreeHeight();
                    childSize = child.getHeight();
                }

                // Example: free height 600 and child height 100 give 250 on both sides, so the
                // item ends up centered; a child larger than the free space gives a negative
                // offset.
                this.mSelectedItemOffsetStart = contentSpace - childSize;
                this.mSelectedItemOffsetStart /= 2;
                this.mSelectedItemOffsetEnd = this.mSelectedItemOffsetStart;
            }

        }
    }

    /**
     * Scrolls so the child rectangle ends at least mSelectedItemOffsetStart from the start and
     * mSelectedItemOffsetEnd from the end, preferring the start when both are out; returns false
     * when no scroll is needed.
     */
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int parentLeft = this.getPaddingLeft();
        int parentRight = this.getWidth() - this.getPaddingRight();
        int parentTop = this.getPaddingTop();
        int parentBottom = this.getHeight() - this.getPaddingBottom();
        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();
        // Negative values measure how far the rectangle lies before the padded start, positive
        // ones how far it lies past the padded end, with the offsets widening both margins.
        int offScreenLeft = Math.min(0, childLeft - parentLeft - this.mSelectedItemOffsetStart);
        int offScreenRight = Math.max(0, childRight - parentRight + this.mSelectedItemOffsetEnd);
        int offScreenTop = Math.min(0, childTop - parentTop - this.mSelectedItemOffsetStart);
        int offScreenBottom = Math.max(0, childBottom - parentBottom + this.mSelectedItemOffsetEnd);
        boolean canScrollHorizontal = this.getLayoutManager().canScrollHorizontally();
        boolean canScrollVertical = this.getLayoutManager().canScrollVertically();
        boolean rtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int dx;
        if (canScrollHorizontal) {
            if (rtl) {
                // In right-to-left layouts the end overflow takes precedence, and the start
                // shortfall is used otherwise.
                dx = offScreenRight != 0 ? offScreenRight : Math.max(offScreenLeft, childRight - parentRight);
            } else {
                // Left-to-right: move by the start shortfall if any; otherwise by the end
                // overflow, capped so the child does not pass the start.
                dx = offScreenLeft != 0 ? offScreenLeft : Math.min(childLeft - parentLeft, offScreenRight);
            }
        } else {
            dx = 0;
        }

        int dy;
        if (canScrollVertical) {
            // Trace with offsets 250, padding 0 and height 600: a child at top 400, bottom 500
            // gives offScreenTop 0 and offScreenBottom 150, so dy = min(400, 150) = 150 and the
            // child moves to 250; a child at top 100 gives offScreenTop -150, so dy = -150.
            dy = offScreenTop != 0 ? offScreenTop : Math.min(childTop - parentTop, offScreenBottom);
        } else {
            dy = 0;
        }

        if (dx == 0 && dy == 0) {
            return false;
        } else {
            if (immediate) {
                // immediate jumps at once; otherwise the list animates to the new position.
                this.scrollBy(dx, dy);
            } else {
                this.smoothScrollBy(dx, dy);
            }

            this.postInvalidate();
            return true;
        }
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

    public boolean isCanFocusOutTopVertical() {
        return mCanFocusOutTopVertical;
    }

    public void setCanFocusOutTopVertical(boolean mCanFocusOutVertical) {
        this.mCanFocusOutTopVertical = mCanFocusOutVertical;
    }

    public void setCanFocusOutBottomVertical(boolean mCanFocusOutBottomVertical) {
        this.mCanFocusOutBottomVertical = mCanFocusOutBottomVertical;
    }

    public boolean isCanFocusOutHorizontal() {
        return mCanFocusOutHorizontal;
    }

    public void setCanFocusOutHorizontal(boolean mCanFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = mCanFocusOutHorizontal;
    }

    public void setFocusLostListener(FocusLostListener mFocusLostListener) {
        this.mFocusLostListener = mFocusLostListener;
    }

    public void setGainFocusListener(FocusGainListener mFocusGainListener) {
        this.mFocusGainListener = mFocusGainListener;
    }

    /**
     * Called from focusSearch just before focus leaves the list sideways.
     */
    public interface FocusLostListener {
        void onFocusLost(View view, int direction);
    }

    /**
     * Called from requestChildFocus when an item gets focus while the list had none.
     */
    public interface FocusGainListener {
        void onFocusGain(View child, View focused);
    }

}
