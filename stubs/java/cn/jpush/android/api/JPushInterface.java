// A stand-in for JPush's JPushInterface, which no registry serves: no push service, so nothing is set up.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /**
     * The flag is ignored here. JPush's own method switches its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
