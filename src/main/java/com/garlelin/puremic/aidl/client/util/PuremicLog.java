/*
 * Writes info-level messages to logcat under one fixed tag.
 */
package com.garlelin.puremic.aidl.client.util;

import android.util.Log;

public class PuremicLog {

    public static void log(String msg) {
        Log.i("PuremicPlayerTag", msg);
    }
}
