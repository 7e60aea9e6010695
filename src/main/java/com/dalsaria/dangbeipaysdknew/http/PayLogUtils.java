/*
 * A static one-call wrapper that writes one debug line to the Android log under the caller's tag.
 */
package com.dalsaria.dangbeipaysdknew.http;

import android.util.Log;

/**
 * Debug log of the pay SDK. A null message is logged as "null".
 */
public class PayLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
