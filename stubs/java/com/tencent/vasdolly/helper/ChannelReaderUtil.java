// A stand-in for VasDolly's ChannelReaderUtil, which no registry serves. VasDolly writes the channel into
// the APK's signing block at packaging time; this build writes none, so, as for any APK without one,
// there is no channel to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /** The APK's channel, or null when it has none. */
    public static String getChannel(Context context) {
        return null;
    }
}
