/*
 * A RelativeLayout whose measured width can be forced to a fixed size scaled by getWidthRatio.
 * setLabelWidth picks a base width from a label length, and setFixWidth scales and stores it.
 * onMeasure then puts the stored width into the width spec, keeping the parent's mode.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrenor.view.PxRelativeLayout;

/**
 * @Description:限制宽度的RelativeLayout 自定义控件
 */

public class FixRelativeLayout extends PxRelativeLayout {


    /**
     * Scaled width in pixels, zero until setFixWidth is called.
     */
    private int mWidth;

    public FixRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public FixRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is replaced; the height spec is passed on
        // untouched.
        int mNewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.getMode(widthMeasureSpec));
        if (mWidth > 0 || mNewWidthMeasureSpec > 0) {
            super.onMeasure(mNewWidthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public static final int NUMBER_TWO = 2;
    public static final int NUMBER_THREE = 3;
    public static final int NUMBER_OTHER = 4;

    public void setLabelWidth(int length) {
        // A length of 2 maps to 52, 3 maps to 66, and any other value maps to 80, before scaling.
        switch (length) {
            case NUMBER_TWO: {
                setFixWidth(52);
            }
            break;
            case NUMBER_THREE: {
                setFixWidth(66);
            }
            break;
            default: {
                setFixWidth(80);
            }
            break;
        }
    }


    public void setFixWidth(int width) {
        // For example, width 66 with a ratio of 1.5 stores 99; any fraction is truncated.
        mWidth = (int) (getWidthRatio() * (width));
        invalidate();
    }
}
