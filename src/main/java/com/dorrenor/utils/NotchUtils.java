/*
 * Reads the platform's own navigation_bar_height dimension.
 */
package com.dorrenor.utils;

import android.content.res.Resources;

/**
 * @description 刘海屏/导航栏工具
 */
public class NotchUtils {

    /**
     * Height in pixels of the system navigation bar, 0 when the system declares none.
     */
    public static int getNavigationBarHeight() {
        // Resources.getSystem() holds only framework resources, so the lookup uses the "android"
        // package and needs no context.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
