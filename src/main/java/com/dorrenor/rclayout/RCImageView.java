/*
 * An ImageView that hands its size to the shared clip helper and wraps every draw with the
 * helper's clip and stroke. The stroke accessors read and write the helper's fields directly and
 * redraw.
 */
package com.dorrenor.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @description 圆角ImageView: clips the image to round corners (or a circle) and draws a stroke
 */
public class RCImageView extends ImageView {

    private final RCHelper mHelper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the helper's clip path matched to the new size.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is set before super.draw, so the background and image are cut to the shape. The
        // stroke is drawn after the clip is restored, so it stays whole.
        int count = mHelper.beforeDraw(canvas);
        super.draw(canvas);
        mHelper.afterDraw(canvas, count);
    }

    public float getStrokeWidth() {
        return mHelper.mStrokeWidth;
    }

    /** Stroke width in pixels; 0 draws no stroke. */
    public void setStrokeWidth(float strokeWidth) {
        mHelper.mStrokeWidth = strokeWidth;
        // Only the stroke reads this value during draw, so a redraw is enough and no new layout is
        // needed.
        invalidate();
    }

    public int getStrokeColor() {
        return mHelper.mStrokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        // A color with zero alpha turns the stroke off, just like a width of 0.
        mHelper.mStrokeColor = strokeColor;
        invalidate();
    }
}
