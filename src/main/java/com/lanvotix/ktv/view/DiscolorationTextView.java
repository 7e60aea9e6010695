/*
 * Shows text with one substring drawn in a different color, using a ForegroundColorSpan on a
 * SpannableStringBuilder. The full text, the substring and the color can come from XML attributes
 * at inflation, or be passed to setColor later.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.view.base.BaseTextView;

public class DiscolorationTextView extends BaseTextView {
    private int mDiscolorationColor;
    private String mDiscolorationText;
    private String mDiscolorationAllText;

    public DiscolorationTextView(Context context) {
        super(context);
        init(null);
    }

    public DiscolorationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DiscolorationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DiscolorationTextView);
            // Attributes are read by index within the styleable: 0 is the full text, 1 the color
            // (white if absent), and 2 the part to color.
            mDiscolorationColor = typedArray.getColor(1, Color.WHITE);
            mDiscolorationText = typedArray.getString(2);
            mDiscolorationAllText = typedArray.getString(0);
            typedArray.recycle();
        }
        // Applied only when both texts are non-empty and the color is non-zero.
        if (!TextUtils.isEmpty(mDiscolorationAllText) && !TextUtils.isEmpty(mDiscolorationText) && mDiscolorationColor != 0) {
            setColor(mDiscolorationAllText, mDiscolorationText, mDiscolorationColor);
        }
    }

    public void setColor(String allText, String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allText);

//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        // Only the first occurrence is colored; for example, "Sing now" with "now" spans indexes 5
        // to 8. text must occur in allText, because otherwise indexOf returns -1 and setSpan
        // rejects the range.
        builder.setSpan(redSpan, allText.indexOf(text), allText.indexOf(text) + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

}
