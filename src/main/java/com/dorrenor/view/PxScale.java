/*
 * Converts design-pixel values to this screen's pixels for the Px layouts. Both ratios come from
 * one ScreenManager, created on first use with the application context and kept in a static field.
 * scaleParams and scalePadding read the ratios afresh on every call and round each scaled value to
 * whole pixels.
 */
package com.dorrenor.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrenor.manager.ScreenManager;

/**
 * Scaling of design pixels to this screen, shared by the Px layouts: horizontal sizes by the width
 * ratio, vertical ones by the height ratio (ScreenManager, design_width/design_height meta-data).
 * A ratio that cannot be computed counts as 1.
 */
final class PxScale {

    private static ScreenManager sScreenManager;

    private PxScale() {
    }

    /**
     * Synchronized so that two views built on different threads cannot each create a manager.
     */
    private static synchronized ScreenManager screen(Context context) {
        if (sScreenManager == null) sScreenManager = new ScreenManager(context.getApplicationContext());
        return sScreenManager;
    }

    private static double valid(double ratio) {
        // Example: NaN, infinity, 0 or -0.5 all give 1, which leaves sizes at their design values;
        // 1.5 passes through unchanged.
        return Double.isNaN(ratio) || Double.isInfinite(ratio) || ratio <= 0 ? 1 : ratio;
    }

    static double widthRatio(Context context) {
        return valid(screen(context).getWidthRadio());
    }

    static double heightRatio(Context context) {
        return valid(screen(context).getHeightRadio());
    }

    /** A size in pixels scaled by ratio; MATCH_PARENT, WRAP_CONTENT and 0 stay as they are. */
    private static int scale(int size, double ratio) {
        // Negative margins also stay unscaled, since only values above 0 are multiplied. Example:
        // 33 at ratio 1.5 gives 49.5, which Math.round makes 50.
        return size > 0 ? (int) Math.round(size * ratio) : size;
    }

    /** Scales size and margins read from a layout file. */
    static void scaleParams(Context context, ViewGroup.MarginLayoutParams params) {
        double w = widthRatio(context);
        double h = heightRatio(context);
        params.width = scale(params.width, w);
        params.height = scale(params.height, h);
        params.leftMargin = scale(params.leftMargin, w);
        params.rightMargin = scale(params.rightMargin, w);
        params.topMargin = scale(params.topMargin, h);
        params.bottomMargin = scale(params.bottomMargin, h);
        // Start and end margins are horizontal, so they use the width ratio, as left and right do.
        if (params.isMarginRelative()) {
            // Read start/end with left/right cleared, so an unset side reads as 0 and stays unset.
            int left = params.leftMargin;
            int right = params.rightMargin;
            params.leftMargin = 0;
            params.rightMargin = 0;
            int start = params.getMarginStart();
            int end = params.getMarginEnd();
            params.leftMargin = left;
            params.rightMargin = right;
            params.setMarginStart(scale(start, w));
            params.setMarginEnd(scale(end, w));
        }
    }

    /** Scales the padding a view read from its layout file. */
    static void scalePadding(View view) {
        double w = widthRatio(view.getContext());
        double h = heightRatio(view.getContext());
        // Reads the current padding and writes it back scaled, so calling this twice on one view
        // would scale it twice; the constructor calls it once.
        view.setPadding(scale(view.getPaddingLeft(), w), scale(view.getPaddingTop(), h),
                scale(view.getPaddingRight(), w), scale(view.getPaddingBottom(), h));
    }
}
