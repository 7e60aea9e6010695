/*
 * Holds one helper that, on a single Android release only, uses reflection on Activity to reset
 * the activity's declared screen orientation to unspecified.
 */
package com.lanvotix.ktv.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

object ActivityHookUtils {

    /**
     * Android 8.0 refuses a fixed orientation on a translucent activity ("Only fullscreen opaque
     * activities can request orientation"): before super.onCreate, this clears the orientation the
     * manifest gave the activity, so it follows the screen.
     */
    fun hookOrientation(activity: Activity) {
        // Only API level 26 goes on; every other level returns at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return
        try {
            // mActivityInfo is a private field of Activity. If it is absent or not an
            // ActivityInfo, nothing changes and the activity keeps its orientation.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as? ActivityInfo)?.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
