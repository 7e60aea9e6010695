/*
 * Extends NestedScrollView for D-pad navigation. Nested scrolling is turned off at construction,
 * and scroll changes are forwarded to an optional listener. Up and down key presses are handled
 * here rather than by the default scrolling: on key down, FocusFinder picks the next focusable
 * view above or below the focused one inside this view, focus moves to it, and it is scrolled
 * toward the centre when it sits near an edge. The matching key up is then swallowed as well.
 * Other keys, and presses with no next target, go to the superclass.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanvotix.ktv.view.interfaces.ScrollViewListener;

public class ObservableScrollView extends NestedScrollView {
    private static final String TAG = ObservableScrollView.class.getName();

    private ScrollViewListener mScrollViewListener;
    /**
     * Set when this view handled a key down, so that the following key up is consumed too and the
     * superclass never sees only half of the key pair.
     */
    private View mFocusedView;

    public ObservableScrollView(Context context) {
        super(context);
        init();
    }


    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onInterceptTouchEvent: ------>>" );
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: ------>> action=" + event.getAction());
        // Any exception thrown during focus handling is printed, and the event then falls through
        // to the superclass.
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                View nextFocused = getNextFocusView(event.getKeyCode());
                if (nextFocused != null) {
                    mFocusedView = nextFocused;
                    Log.d(TAG, "dispatchKeyEvent: ------>> nextFocused=" + nextFocused);
                    nextFocused.requestFocus();
                    smoothScrollTo(this, nextFocused);
                    // Returning true keeps NestedScrollView from also scrolling by its own
                    // arrow-key step.
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mFocusedView != null) {
                    mFocusedView = null;
                    return true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取下一个焦点的控件
     *
     * @param code KeyEvent的键值
     * @return 下一个焦点的控件
     */
    public View getNextFocusView(int code) {
        // findFocus returns the focused descendant or null; with nothing focused inside, this
        // returns null and the key goes to the superclass.
        View current = findFocus();
        Log.d(TAG, "getNextFocusView: ------>> currentFocused=" + current);
        if (current != null) {
            if (code == KeyEvent.KEYCODE_DPAD_UP) {
                return FocusFinder.getInstance().findNextFocus(this, current, View.FOCUS_UP);
            }
            if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                return FocusFinder.getInstance().findNextFocus(this, current, View.FOCUS_DOWN);
            }
        }
        Log.d(TAG, "getNextFocusView: ------>> view is null....");
        return null;
    }

    /**
     * 控件靠近可视区域边缘时，将其滑到可视区域中间
     * @param scrollView ScrollView
     * @param target 将要滑动的控件
     */
    public void smoothScrollTo(final FrameLayout scrollView, final View target) {
        if (target == null) return;
        int viewHeight = target.getHeight();
        int scrollViewHeight = getHeight();
        int[] targetViewLocation = new int[2];
        int[] scrollViewLocation = new int[2];
        target.getLocationOnScreen(targetViewLocation);
        getLocationOnScreen(scrollViewLocation);

        // topHide is the target's top minus this view's top on screen, and it is negative when the
        // target sits above the visible area; bottomHide is the gap from the target's bottom to
        // this view's bottom.
        int topHide = targetViewLocation[1] - scrollViewLocation[1];
        int bottomHide = (scrollViewLocation[1] + scrollViewHeight) - (targetViewLocation[1] + viewHeight);

        // Example: a view 600 tall, a target 100 tall at topHide 520, and scrollY 200 give
        // bottomHide -20, so the view scrolls to 520 + 200 - 250 = 470, leaving the target's top
        // 250 px down, which centres it. The scroll is posted to the next animation frame.
        if (50 > topHide || 50 > bottomHide) {
            final int toYScroll = topHide + getScrollY() - (scrollViewHeight - viewHeight) / 2;
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    ObservableScrollView.this.smoothScrollTo(0, toYScroll);
                }
            });
        }

    }

}
