/*
 * Adds nothing to SurfaceView. Its two constructors cover creation in code and inflation from a
 * layout.
 */
package com.lanvotix.ktv.widget.video.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The SurfaceView a second screen shows the playing video in (VideoPlayPresentation).
 */
public class SurfaceRenderView extends SurfaceView {

    public SurfaceRenderView(Context context) {
        super(context);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
