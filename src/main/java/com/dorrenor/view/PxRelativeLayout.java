/*
 * Scales a RelativeLayout's own padding and its inflated children's sizes and margins from design
 * pixels through PxScale, once, when each is built. Params created or converted in code skip
 * PxScale, so a value is never scaled twice.
 */
package com.dorrenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * @description 屏幕适配RelativeLayout: sizes, margins and padding written in a layout file are
 * design pixels and are scaled to the screen; LayoutParams made in code are taken as they are.
 */
public class PxRelativeLayout extends RelativeLayout {

    public PxRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Chains to the three-argument constructor so that inflation from a layout file also gets its
     * padding scaled.
     */
    public PxRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes no padding came from a layout file, so nothing is scaled; the
        // one-argument constructor skips this too.
        if (attrs != null) PxScale.scalePadding(this);
    }

    /** Horizontal design-to-screen ratio. */
    public double getWidthRatio() {
        return PxScale.widthRatio(getContext());
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // LayoutInflater calls this for each child declared in a layout file, and it is the only
        // path on which children's params are scaled.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected RelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies are never scaled; the most specific copy constructor is chosen so that relative
        // rules or margins carried by the source are kept.
        if (p instanceof RelativeLayout.LayoutParams) return new LayoutParams((RelativeLayout.LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        /** From a layout file: scaled to the screen. */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            PxScale.scaleParams(c, this);
        }

        /** In pixels of this screen. */
        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }
    }
}
