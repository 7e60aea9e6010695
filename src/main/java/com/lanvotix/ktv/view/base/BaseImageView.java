/*
 * Extends AppCompatImageView with an optional rectangular border drawn after the image, and a
 * screen width ratio read from the ScreenManager in Koin. The border state lives in three fields:
 * the width, an enable flag derived from it, and the colour. Both setters invalidate, so the next
 * onDraw applies them.
 */
package com.lanvotix.ktv.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrenor.manager.ScreenManager;

import org.koin.java.KoinJavaComponent;

/**
 * Base for the app's image views. setStrokeWidth draws a border (white unless setStrokeColor
 * says otherwise) of that width just inside the view's edges (0 hides it); subclasses that draw
 * their own border may use mStrokeWidth directly. getWidthRatio is the screen's width ratio to
 * the design width.
 */
public class BaseImageView extends AppCompatImageView {

    protected float mStrokeWidth = 0f;

    // Set only through setStrokeWidth, so a subclass writing mStrokeWidth for its own border does
    // not also get this one.
    private boolean mIsDrawStroke = false;

    private int mStrokeColor = Color.WHITE;

    /**
     * One Paint is reused for every draw. onDraw resets its style, colour and width from the
     * fields, so the setters only need to store values.
     */
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ScreenManager is fetched from Koin on every call, so Koin must be started before this runs.
     */
    public double getWidthRatio() {
        ScreenManager screenManager = KoinJavaComponent.get(ScreenManager.class);
        return screenManager.getWidthRadio();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        // Any width of zero or less turns the border off.
        mIsDrawStroke = strokeWidth > 0;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsDrawStroke) {
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside. For example, width 4 on a 100×60 view draws the rect 2..98 by 2..58,
            // which covers 0..100 by 0..60.
            float half = mStrokeWidth / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mStrokePaint);
        }
    }
}
