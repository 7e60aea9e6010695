/*
 * A static one-call wrapper that writes one info line to the Android log under the caller's tag.
 */
package com.dalsaria.edeviceid;

import android.util.Log;

/**
 * Info log of the device-id helpers. A null message is logged as "null".
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
