/*
 * Paints its text itself in onDraw instead of letting the text view draw it. The text is centred
 * from its measured bounds and, by default, filled with a horizontal linear gradient spanning the
 * view's measured width. Colours and a bottom-offset factor come from XML attributes in init. The
 * setters change the colours or switch the gradient off, and each requests a redraw. The baseline
 * is lifted by the ScreenManager height ratio, multiplied by mPaddingBottom when the text contains
 * a CJK ideograph and by 0.5 otherwise.
 */
package com.lanvotix.ktv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.view.base.BaseTextView;
import com.dorrenor.manager.ScreenManager;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Draws its text centred with a horizontal gradient from mStartColor to mEndColor across the full
 * measured width, unless turned off with setNeedGradient(false); the colours come from XML
 * attributes or the setters.
 */
public class GradientColorTextView extends BaseTextView {
    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Rect mTextBound = new Rect();

    // 线性渐变开始颜色
    private int mStartColor = Color.parseColor("#FF9966");
    // 线性渐变结束颜色
    private int mEndColor = Color.parseColor("#FF5E62");

    /**
     * Multiplier for the height ratio that lifts the baseline, applied only to text containing an
     * ideograph; it defaults to 1 and can be set through the padding_bottom attribute.
     */
    private float mPaddingBottom = 1;

    private boolean mIsNeedGradient = true;
    /**
     * Resolved lazily from Koin on the first getValue() call in onDraw, so ScreenManager has to be
     * registered before the view is first drawn.
     */
    protected Lazy<ScreenManager> mScreenManager = KoinJavaComponent.inject(ScreenManager.class);

    /**
     * Only the XML-inflation constructor exists; init accepts a null attrs and then keeps the
     * field defaults.
     */
    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Doesn't call super.onDraw, so the only text shown is what drawText paints here. The gradient
     * is rebuilt on each draw from the current width, so a resize or colour change needs no extra
     * bookkeeping.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = this.getText().toString();
        // 获得文字的大小，保存在mTextBound
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{mStartColor, mEndColor}, null, Shader.TileMode.REPEAT);
        // 需要时设置最终的文字显示为渐变色
        mPaint.setShader(mIsNeedGradient ? mLinearGradient : null);
        // With the shader cleared, the paint falls back to a plain colour, taken from the view's
        // current text colour.
        if (!mIsNeedGradient) {
            mPaint.setColor(getCurrentTextColor());
        }
        // Example: a width of 200 and text bounds 81 wide give x = 100 - 40 = 60 through integer
        // division; y is half the height plus half the text height, minus the lift.
        if (isChinese(mTipText)) {
            canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, (float) (getMeasuredHeight() / 2 + mTextBound.height() / 2 - mScreenManager.getValue().getHeightRadio() * mPaddingBottom), mPaint);
        } else {
            canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, (float) (getMeasuredHeight() / 2 + mTextBound.height() / 2 - mScreenManager.getValue().getHeightRadio() * 0.5), mPaint);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
            mStartColor = typedArray.getColor(R.styleable.GradientColorTextView_start_color, Color.parseColor("#FF9966"));
            mEndColor = typedArray.getColor(R.styleable.GradientColorTextView_end_color, Color.parseColor("#FF5E62"));
            mPaddingBottom = typedArray.getFloat(R.styleable.GradientColorTextView_padding_bottom, 1);
            // Recycling returns the TypedArray to the framework pool; the values have already been
            // copied into fields.
            typedArray.recycle();
        }
    }

    /**
     * 判断字条串是否有中文
     */
    private boolean isChinese(String str) {
        if (str == null) return false;
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            if (isChinese(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据Unicode编码判断中文汉字
     */
    private boolean isChinese(char c) {
        // Counts a character as Chinese when it lies from U+4E00 to U+9FA5 in the CJK Unified
        // Ideographs block; one such character anywhere in the string is enough.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 设置线性渐变开始颜色
     */
    public void setStartColor(int color) {
        // 0 is Color.TRANSPARENT, so passing it leaves the current colour in place rather than
        // making that end transparent.
        if (color == 0) {
            return;
        }
        mStartColor = color;
        invalidate();
    }

    /**
     * 设置线性渐变结束颜色
     */
    public void setEndColor(int color) {
        if (color == 0) {
            return;
        }
        mEndColor = color;
        invalidate();
    }

    /**
     * 设置线性渐变颜色值
     */
    public void setGradientColor(int start, int end) {
        if (start == 0 || end == 0) {
            return;
        }
        mStartColor = start;
        mEndColor = end;
        invalidate();
    }


    /**
     * Uses one colour for both ends, giving a flat fill that still goes through the gradient
     * shader.
     */
    public void setGradientColor(int select) {
        if (select == 0) {
            return;
        }
        if (select == 0) {
            return;
        }
        mStartColor = select;
        mEndColor = select;
        invalidate();
    }


    public void setNeedGradient(boolean needGradient) {
        mIsNeedGradient = needGradient;
        invalidate();
    }
}
