/*
 * A plain view that passes its own focus changes to a highlight handler. It creates that handler
 * with the small zoom factor and initializes it on itself each time it is attached to a window.
 */
package com.lanvotix.ktv.animal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ItemFocusView extends View {
    /**
     * Null until the first attach, so focus changes before that show no highlight.
     */
    private FocusHighlightHandler mFocusHighLight = null;

    public ItemFocusView(Context context) {
        this(context, null);
    }

    public ItemFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction,
                                  final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mFocusHighLight != null) {
            // Called after the superclass has recorded the new focus state.
            mFocusHighLight.onItemFocused(this, gainFocus);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new handler and replaces the earlier one.
        mFocusHighLight = new FocusScaleHelper.ItemFocusScale(FocusHighlight.ZOOM_FACTOR_SMALL);
        mFocusHighLight.onInitializeView(this);
    }
}
