/*
 * Adds no behaviour of its own. It only gives PlayerSurfaceView its own surface type, buildable in
 * code or from XML.
 */
package com.lanvotix.ktv.widget.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The SurfaceView PlayerSurfaceView renders its video into.
 */
public class CustomSurfaceView extends SurfaceView {

    public CustomSurfaceView(Context context) {
        super(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
