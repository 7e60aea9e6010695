/*
 * Passes its constructors straight to AppCompatTextView and adds only mStrokeWidth, which nothing
 * here draws with. The width starts at 1, unlike BaseImageView's 0.
 */
package com.lanvotix.ktv.view.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base for the app's text views; mStrokeWidth is the border width their own drawing uses.
 */
public class BaseTextView extends AppCompatTextView {

    protected float mStrokeWidth = 1f;

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
