/*
 * A TextView whose measured width is set from the label's character count, scaled by a ratio the
 * caller supplies. setLabelText chooses one of three base widths and setFixWidth stores the scaled
 * value. onMeasure then puts that value into the width spec, keeping the parent's mode.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description:限制宽度的textview 自定义控件
 */

public class FixWidthTextView extends AppCompatTextView {

    private int mWidth;

    public FixWidthTextView(@NonNull Context context) {
        super(context);
    }

    public FixWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixWidthTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is replaced; the parent's mode and the height spec
        // stay as given.
        int mNewWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.getMode(widthMeasureSpec));
        if (mWidth > 0 || mNewWidthMeasureSpec > 0) {
            super.onMeasure(mNewWidthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public static final int TWO_WIDTH = 52;
    public static final int THREE_WIDTH = 66;
    public static final int FOUR_WIDTH = 80;

    public void setLabelText(String text, double ratio) {
        // Null or empty text returns early, leaving both the stored width and the current text
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Two characters use 52 and three use 66; one character, or four or more, use 80. For
        // example, "Pop" at ratio 2.0 gives 132.
        switch (text.length()) {
            case 2: {
                setFixWidth(TWO_WIDTH, ratio);
            }
            break;
            case 3: {
                setFixWidth(THREE_WIDTH, ratio);
            }
            break;
            default: {
                setFixWidth(FOUR_WIDTH, ratio);
            }
            break;
        }
        setText(text);
    }


    public void setFixWidth(int width, double ratio) {
        double len = ratio * (width);
        // The cast truncates toward zero: 52 × 1.25 = 65.0 gives 65, and 66 × 1.3 = 85.8 gives 85.
        mWidth = (int) len;
        invalidate();
    }
}
