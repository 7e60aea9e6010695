/*
 * A LinearLayout that hands the scaling of inflated padding and child layout params to PxScale.
 * Children from a layout file get their params through generateLayoutParams(AttributeSet), which
 * builds the nested LayoutParams and scales them. Every other route copies or wraps existing
 * params without scaling.
 */
package com.dorrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * @description 屏幕适配LinearLayout: sizes, margins and padding written in a layout file are
 * design pixels and are scaled to the screen; LayoutParams made in code are taken as they are.
 */
public class PxLinearLayout extends LinearLayout {

    public PxLinearLayout(Context context) {
        super(context);
    }

    public PxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null only when the view is built in code, so only inflated instances scale
        // their own padding.
        if (attrs != null) PxScale.scalePadding(this);
    }

    /** Horizontal design-to-screen ratio. */
    public double getWidthRatio() {
        return PxScale.widthRatio(getContext());
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // LayoutInflater calls this for each child in XML, which is where the scaling happens.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        LinearLayout.LayoutParams params = super.generateDefaultLayoutParams();
        // Used when a child is added without params; the wrapper keeps the unscaled values.
        return params == null ? null : new LayoutParams(params);
    }

    @Override
    protected LinearLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Checks the most specific type first, so weight and gravity, and then margins, are copied
        // instead of lost.
        if (p instanceof LinearLayout.LayoutParams) return new LayoutParams((LinearLayout.LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        /** From a layout file: scaled to the screen. */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Runs after super has read the sizes and margins from attrs, so PxScale works on the
            // values from the layout file.
            PxScale.scaleParams(c, this);
        }

        /** In pixels of this screen. */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
