/*
 * Places the children on a virtual ring and computes each child's screen offset, scale and drawing
 * order from the ring angle. nextPage and previousPage pick the neighbouring index and animate the
 * angle toward it, and every animation frame calls refreshLayout. When the animation ends, the
 * front child is reported to the listener. The setters change the ring's shape and redraw at once,
 * except setAutoRotationTime and setHorizontal without refresh.
 */
package com.dorrenor.loop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrenor.loop.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Comparator;

/**
 * @description 3D轮播: the children stand on a ring of radius R (vertical or horizontal, tilted by
 * the loop rotations) and the selected one is in front. nextPage/previousPage turn the ring by one
 * child in autoRotationTime ms, then report the new front child.
 */
public class LoopView extends RelativeLayout {

    /**
     * Default radius in pixels. The front child is 200 px away from the back child's mirror point
     * on the ring's axis.
     */
    private float mR = 200;
    /**
     * Length of one turn step in milliseconds. It is read when a turn starts.
     */
    private long mAutoRotationTime = 1000;
    private int mLoopRotationX;
    private int mLoopRotationZ;
    private boolean mHorizontal = true;
    /** Ring angle in degrees; child i sits at mAngle + i * 360 / count. */
    private float mAngle;
    private int mSelectItem;
    private ValueAnimator mAnimator;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Child indexes sorted from back to front. The array is empty until the first refreshLayout.
     */
    private Integer[] mDrawingOrder = new Integer[0];

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * A turn that is already running keeps its old length.
     */
    public LoopView setAutoRotationTime(long autoRotationTime) {
        this.mAutoRotationTime = autoRotationTime;
        return this;
    }

    /** Radius of the ring in pixels. */
    public LoopView setR(float r) {
        this.mR = r;
        refreshLayout();
        return this;
    }

    /** Tilt of the ring towards the viewer, in degrees. */
    public LoopView setLoopRotationX(int loopRotationX) {
        this.mLoopRotationX = loopRotationX;
        refreshLayout();
        return this;
    }

    /** Turn of the ring in the screen plane, in degrees. */
    public LoopView setLoopRotationZ(int loopRotationZ) {
        this.mLoopRotationZ = loopRotationZ;
        refreshLayout();
        return this;
    }

    /** Whether the ring turns left and right (else up and down); refresh lays the children out now. */
    public LoopView setHorizontal(boolean horizontal, boolean refresh) {
        this.mHorizontal = horizontal;
        if (refresh) refreshLayout();
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    /** Index of the child in front. */
    public int getSelectItem() {
        return mSelectItem;
    }

    public void nextPage() {
        turn(1);
    }

    public void previousPage() {
        turn(-1);
    }

    private void turn(int step) {
        int count = getChildCount();
        if (count == 0) return;
        // end() jumps the running turn to its target and fires its end callback, so the earlier
        // selection is reported before the new turn begins.
        if (mAnimator != null && mAnimator.isRunning()) mAnimator.end();
        // Keeps the index in 0..count-1 for negative steps. With count 5 and index 0, step -1
        // gives (-1 % 5 + 5) % 5 = 4.
        mSelectItem = ((mSelectItem + step) % count + count) % count;
        // The front of the ring is angle 0, where the cosine depth is highest. Child i sits at
        // mAngle + 360 * i / count, so selecting index 1 of 4 needs mAngle -90 to bring it to 0.
        float target = -360f * mSelectItem / count;
        float from = mAngle;
        // Turn the short way round, e.g. from -240 to 0 goes through -360.
        while (target - from > 180) from += 360;
        while (from - target > 180) from -= 360;
        mAnimator = ValueAnimator.ofFloat(from, target);
        mAnimator.setDuration(mAutoRotationTime);
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            refreshLayout();
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Children can be removed while the turn runs, so an index past the end is not
                // reported.
                if (mOnItemSelectedListener != null && mSelectItem < getChildCount()) {
                    mOnItemSelectedListener.selected(mSelectItem, getChildAt(mSelectItem));
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the ring positions once the children are laid out, for example after children
        // are added or the view resizes.
        refreshLayout();
    }

    /** Places each child on the ring: offset, size and drawing order by its depth. */
    private void refreshLayout() {
        final int count = getChildCount();
        if (count == 0) return;
        final float[] depth = new float[count];
        double tiltX = Math.toRadians(mLoopRotationX);
        double turnZ = Math.toRadians(mLoopRotationZ);
        for (int i = 0; i < count; i++) {
            // With 4 children and mAngle 0, the children sit at 0, 90, 180 and 270 degrees.
            double angle = Math.toRadians(mAngle + 360.0 * i / count);
            double along = mR * Math.sin(angle);
            // Sine gives the sideways offset and cosine the depth: 1 at the front, 0 at the sides
            // and -1 at the back.
            double z = Math.cos(angle);
            double x = mHorizontal ? along : 0;
            double y = mHorizontal ? 0 : along;
            // The tilt shifts each child vertically in proportion to its depth. With R 200 and a
            // tilt of 30 degrees, the front child moves 100 px down and the back child 100 px up.
            y += z * mR * Math.sin(tiltX);
            // Standard 2D rotation of (x, y) by the Z angle in the screen plane. At 0 degrees the
            // point is unchanged.
            double turnedX = x * Math.cos(turnZ) - y * Math.sin(turnZ);
            double turnedY = x * Math.sin(turnZ) + y * Math.cos(turnZ);
            // Scale falls from 1 at the front (z = 1) to 2/3 at the sides and 1/3 at the back.
            float scale = (float) ((2 + z) / 3);
            View child = getChildAt(i);
            child.setTranslationX((float) turnedX);
            child.setTranslationY((float) turnedY);
            child.setScaleX(scale);
            child.setScaleY(scale);
            depth[i] = (float) z;
        }
        Integer[] order = new Integer[count];
        for (int i = 0; i < count; i++) order[i] = i;
        // Ascending depth means the back children are drawn first and the front child last, on
        // top.
        Arrays.sort(order, Comparator.comparingDouble(i -> depth[i]));
        mDrawingOrder = order;
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // When children were added or removed since the last refreshLayout, the stored order no
        // longer fits, so the default order is used until the next refresh.
        if (mDrawingOrder.length != childCount) return drawingPosition;
        return mDrawingOrder[drawingPosition];
    }
}
