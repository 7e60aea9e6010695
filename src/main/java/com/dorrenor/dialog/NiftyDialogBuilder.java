/*
 * A title-less, transparent Dialog whose content frame holds one caller-supplied view. The with
 * methods store an entrance effect and duration, and the show listener plays the effect on the
 * frame each time the dialog appears. getInstance keeps one shared dialog in static fields and
 * rebuilds it whenever it is called with a different context object.
 */
package com.dorrenor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * @description 动画弹框: shows a custom view in a title-less, transparent dialog with an entrance
 * effect. getInstance keeps one dialog per context.
 */
public class NiftyDialogBuilder extends Dialog {

    private static NiftyDialogBuilder instance;
    /**
     * The context of the shared dialog, compared by identity to decide whether it can be reused.
     */
    private static Context tmpContext;

    private final FrameLayout mContainer;
    private Effectstype mEffect = Effectstype.Fadein;
    /**
     * -1 means no duration was set, and the show listener then uses 700 ms.
     */
    private int mDuration = -1;

    public static NiftyDialogBuilder getInstance(Context context) {
        // Calling twice with the same Activity returns the same dialog and its content. Calling
        // with another Activity replaces the shared dialog with a fresh one.
        if (instance == null || tmpContext != context) {
            instance = new NiftyDialogBuilder(context);
            tmpContext = context;
        }
        return instance;
    }

    public NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        setContentView(mContainer);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOnShowListener(dialog -> {
            // This runs on every show, so a dialog shown again plays its entrance again. With a
            // null effect the content simply appears.
            if (mEffect != null) mEffect.animate(mContainer, mDuration < 0 ? 700 : mDuration);
        });
    }

    /** Length of the entrance effect in milliseconds. */
    public NiftyDialogBuilder withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /** The entrance effect; null shows the view without one. */
    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.mEffect = type;
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Shows view as the dialog's content in place of any earlier one. */
    public NiftyDialogBuilder setCustomView(View view, Context context) {
        // Clearing first keeps at most one view in the frame.
        mContainer.removeAllViews();
        if (view != null) {
            // addView throws if the view already has a parent, for example one taken from another
            // layout, so it is detached first.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mContainer.addView(view);
        }
        return this;
    }
}
