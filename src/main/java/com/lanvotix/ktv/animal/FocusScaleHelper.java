/*
 * Maps a zoom index to a scale factor and animates a view to that factor on focus and back to 1
 * when the focus leaves. getScale reads the SCALES table and falls back to 1 for an index outside
 * it. ItemFocusScale resolves its factor once, in the constructor.
 */
package com.lanvotix.ktv.animal;

import android.view.View;

/**
 * Focus highlight handlers that scale a view up while it holds the focus.
 */
public class FocusScaleHelper {

    private static final int DURATION_MS = 150;

    /**
     * Scale of a focused view for each FocusHighlight.ZOOM_FACTOR_* value, indexed by that value.
     */
    private static final float[] SCALES = {1f, 1.06f, 1.1f, 1.14f, 1.03f};

    static float getScale(int zoomIndex) {
        // Example: index 2 gives 1.1, while 5 or -1 gives 1, so the view never grows.
        if (zoomIndex < 0 || zoomIndex >= SCALES.length) {
            return 1f;
        }
        return SCALES[zoomIndex];
    }

    /**
     * Scales the view to the factor of zoomIndex (a FocusHighlight.ZOOM_FACTOR_* value) on focus
     * and back to its normal size when the focus leaves.
     */
    public static class ItemFocusScale implements FocusHighlightHandler {

        private final float mScale;

        public ItemFocusScale(int zoomIndex) {
            mScale = getScale(zoomIndex);
        }

        @Override
        public void onInitializeView(View view) {
            // Cancelling first stops a running focus animation from resizing the view after it has
            // been reset.
            view.animate().cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            float scale = hasFocus ? mScale : 1f;
            // Cancelling before starting makes a quick focus change animate from the current scale
            // to the new target instead of running two animations against each other.
            view.animate().cancel();
            view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start();
        }
    }
}
