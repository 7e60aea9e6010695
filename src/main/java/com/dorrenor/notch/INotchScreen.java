/*
 * Declares notch-screen support: detecting a notch, reporting its rectangles through callbacks,
 * and letting content draw into the notch area.
 */
package com.dorrenor.notch;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

/**
 * desc   : 刘海屏接口
 */

public interface INotchScreen {

    boolean hasNotch(Activity activity);

    /**
     * Delivers the notch rectangles asynchronously through the callback rather than returning
     * them.
     */
    void getNotchRect(Activity activity, NotchSizeCallback callback);

    /**
     * Pairs the notch flag with its rectangle list for a single callback.
     */
    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    interface HasNotchCallback {
        void onResult(boolean hasNotch);
    }

    interface NotchSizeCallback {
        void onResult(List<Rect> rects);
    }

    void setDisplayInNotch(Activity activity);
}
