/*
 * Holds the clip shape and stroke settings for a view that forwards its constructor attributes,
 * size changes and draw calls here. The view passes init its attributes, onSizeChanged its size,
 * and wraps super.draw between beforeDraw and afterDraw, so the content is clipped and the stroke
 * is drawn unclipped on top. The stroke width and color are package fields that the owning views
 * read and write directly.
 */
package com.dorrenor.rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.lanvotix.ktv.R;

/**
 * Round-corner clipping and stroke shared by the RC views. Attributes (styleable RCAttrs):
 * rc_round_corner (dimension), rc_round_as_circle (boolean), rc_stroke_width (dimension),
 * rc_stroke_color (color). Without a corner or circle nothing is clipped.
 */
final class RCHelper {

    private float mRadius;
    private boolean mRoundAsCircle;
    float mStrokeWidth;
    int mStrokeColor = Color.TRANSPARENT;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void init(Context context, AttributeSet attrs) {
        // Views created in code have no attributes, so they get no corners, no circle and no
        // stroke.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        mRadius = ta.getDimension(R.styleable.RCAttrs_rc_round_corner, 0);
        mRoundAsCircle = ta.getBoolean(R.styleable.RCAttrs_rc_round_as_circle, false);
        mStrokeWidth = ta.getDimension(R.styleable.RCAttrs_rc_stroke_width, 0);
        mStrokeColor = ta.getColor(R.styleable.RCAttrs_rc_stroke_color, Color.TRANSPARENT);
        // A TypedArray has to be recycled after use so the system can reuse it.
        ta.recycle();
    }

    /**
     * beforeDraw clips to this path, so it must be rebuilt whenever the size changes.
     */
    void onSizeChanged(int w, int h) {
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        if (mRoundAsCircle) {
            // The circle fits the shorter side. A 200x100 view gets centre (100, 50) and radius
            // 50.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else if (mRadius > 0) {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
    }

    /** Clips the canvas to the rounded shape; returns the save count for afterDraw. */
    int beforeDraw(Canvas canvas) {
        // Saving before the clip lets afterDraw undo exactly this clip and nothing the caller set.
        int count = canvas.save();
        if (mRoundAsCircle || mRadius > 0) canvas.clipPath(mClipPath);
        return count;
    }

    /** Undoes the clip and draws the stroke inside the bounds. */
    void afterDraw(Canvas canvas, int saveCount) {
        canvas.restoreToCount(saveCount);
        // Nothing is drawn for a zero width or a fully transparent color.
        if (mStrokeWidth <= 0 || Color.alpha(mStrokeColor) == 0) return;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(mStrokeColor);
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds. A width of 4 insets the rectangle by 2 on each side.
        float half = mStrokeWidth / 2;
        RectF rect = new RectF(mRect.left + half, mRect.top + half, mRect.right - half, mRect.bottom - half);
        if (mRoundAsCircle) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, mStrokePaint);
        } else {
            // Shrinking the corner radius by the inset makes the stroke's outer edge follow the
            // clip curve. Radius 10 with stroke 4 gives 8, and a stroke wider than twice the
            // radius gives 0.
            float r = Math.max(0, mRadius - half);
            canvas.drawRoundRect(rect, r, r, mStrokePaint);
        }
    }
}
