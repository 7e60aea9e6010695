/*
 * Every constructor looks up ScreenManager from Koin at once. Koin must therefore be running
 * before any subclass is created or inflated, and subclasses can use mScreenManager from their own
 * constructors onward. The click listener is only stored here; subclasses read it and call it
 * themselves.
 */
package com.lanvotix.ktv.view.base;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrenor.manager.ScreenManager;

import org.koin.java.KoinJavaComponent;

/**
 * Base for the app's composite LinearLayout views: the shared ScreenManager (from Koin) for
 * scaling design sizes, a view click listener that subclasses forward their clicks to, and small
 * helpers for focus and page starts.
 */
public class BaseLinearLayout extends LinearLayout {

    // Written in Java so Kotlin subclasses can read it both as mScreenManager and getMScreenManager().
    protected ScreenManager mScreenManager;

    /**
     * This is null until setOnViewClickListener is called, so forwarding code has to check it.
     */
    protected OnViewClickListener onViewClickListeners;

    public BaseLinearLayout(Context context) {
        super(context);
        initScreenManager();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenManager();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenManager();
    }

    private void initScreenManager() {
        mScreenManager = KoinJavaComponent.get(ScreenManager.class);
    }

    protected ScreenManager getMScreenManager() {
        return mScreenManager;
    }

    public OnViewClickListener getOnViewClickListeners() {
        return onViewClickListeners;
    }

    /**
     * This replaces any earlier listener, and passing null removes it.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListeners = onViewClickListener;
    }

    /**
     * Whether the given child, or one of its descendants, holds the focus; null counts as no.
     */
    protected boolean hasViewFocus(View view) {
        // hasFocus is true for a focused view or a focused descendant.
        return view != null && view.hasFocus();
    }

    /**
     * Starts the activity of the given class from the given context.
     */
    public void goActivity(Context context, Class<?> cla) {
        Intent intent = new Intent();
        intent.setClass(context, cla);
        context.startActivity(intent);
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
