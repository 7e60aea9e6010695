/*
 * Handles D-pad up/down navigation inside a NestedScrollView. On each key press it finds the next
 * focusable view in that direction, gives it focus, and scrolls it toward the middle when it sits
 * near an edge. A fragment set with setCurrentFragment can hold back the down key until its data
 * has loaded. An optional listener sees every key event that gets past that check. Nested
 * scrolling is switched off at construction.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dorrenor.base.BaseFragment;

public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Set when a key press moves focus. The matching key release clears it and is consumed, so the
     * press and release are handled as a pair.
     */
    private View mFocusedView;
    public OnNestedScrollKeyListener onNestedScrollKeyListener;
    private BaseFragment mCurrentFragment = null;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //禁止嵌套滑动
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 如果当前fragment数据未加载成功，拦截向下键
        if (mCurrentFragment != null && !mCurrentFragment.isLoadDataSuccess()) {
            // While the fragment reports its data as not loaded, both the press and the release of
            // the down key are swallowed; other keys continue.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            }
        }

        if (null != onNestedScrollKeyListener) {
            // The listener is only notified and cannot affect whether the event is consumed.
            onNestedScrollKeyListener.onKeyEvent(event);
        }
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only up and down keys produce a target. Other keys, or having no focusable view
                // in that direction, fall through to the default handling.
                View newNextFocusView = getNextFocusView(event.getKeyCode());
                if (newNextFocusView != null) {
                    mFocusedView = newNextFocusView;
                    mFocusedView.requestFocus();
                    smoothScrollTo(mFocusedView);
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mFocusedView != null) {
                    mFocusedView = null;
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions are printed, and the event then goes to the default handling.
            e.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        mCurrentFragment = currentFragment;
    }

    public View getNextFocusView(int keyCode) {
        View currentFocus = findFocus();
        if (currentFocus != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // The search is limited to this view's descendants. At the first or last item it
                // returns null, and the default handling takes over.
                return FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_UP);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return FocusFinder.getInstance().findNextFocus(this, currentFocus, View.FOCUS_DOWN);
            }
        }
        return null;
    }

    public void smoothScrollTo(View mFocusedView) {
        if (mFocusedView == null) {
            return;
        }
        int childHeight = mFocusedView.getMeasuredHeight();
        int parentHeight = this.getMeasuredHeight();
        int[] childGlobalPosition = new int[2];
        int[] parentGlobalPosition = new int[2];
        mFocusedView.getLocationOnScreen(childGlobalPosition);
        this.getLocationOnScreen(parentGlobalPosition);
        int paddingTop = childGlobalPosition[1] - parentGlobalPosition[1];
        // Scrolls only when the child's top is less than 100 px below this view's top, or its
        // bottom is less than 100 px above this view's bottom.
        if (100 > paddingTop || parentGlobalPosition[1] + parentHeight - (childGlobalPosition[1] + childHeight) < 100) {
            // The target scrollY centers the child. For example, an offset of 750, scrollY 0,
            // child height 200 and parent height 800 give 750 + 0 + 100 - 400 = 450. Negative
            // results are clamped to 0.
            int scrollYSpace = childGlobalPosition[1] - parentGlobalPosition[1] + getScrollY() + childHeight / 2 - parentHeight / 2;
            // On the next animation frame this calls NestedScrollView's two-argument
            // smoothScrollTo, not this one-argument overload.
            postOnAnimation(() -> smoothScrollTo(0, Math.max(scrollYSpace, 0)));
        }
    }

    public void setNestedScrollOnKeyListener(OnNestedScrollKeyListener onNestedScrollKeyListener) {
        this.onNestedScrollKeyListener = onNestedScrollKeyListener;
    }

    public interface OnNestedScrollKeyListener {
        void onKeyEvent(KeyEvent event);
    }

    private boolean isHorizontal(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        return false;
    }

    private boolean isVertical(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }
        return false;
    }
}
