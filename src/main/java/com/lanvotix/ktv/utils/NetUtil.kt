/*
 * Two independent helpers. getNetWorkState maps the active network's legacy type to one of four
 * int codes. formatedSpeed turns a byte count over an interval into a per-second text with
 * 1024-based units.
 */
package com.lanvotix.ktv.utils

import android.content.Context
import android.net.ConnectivityManager
import java.util.Locale

/**
 * Network state and speed for the top bar and the player's loading view.
 */
object NetUtil {

    /**
     * NETWORK_NONE is negative, so it differs from every connected type.
     */
    const val NETWORK_NONE = -1
    const val NETWORK_MOBILE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_ETHERNET = 2

    /**
     * The connected network: NETWORK_NONE, NETWORK_MOBILE, NETWORK_WIFI or NETWORK_ETHERNET.
     */
    fun getNetWorkState(context: Context?): Int {
        // A null context, or a service that is not a ConnectivityManager, falls through to
        // NETWORK_NONE.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        if (info == null || !info.isConnected) return NETWORK_NONE
        // Any other connected type, such as mobile data, Bluetooth or VPN, counts as
        // NETWORK_MOBILE.
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
            ConnectivityManager.TYPE_ETHERNET -> NETWORK_ETHERNET
            else -> NETWORK_MOBILE
        }
    }

    /**
     * bytes received in intervalMs milliseconds as a speed text: "512B/s", "12.5KB/s", "1.2MB/s".
     */
    fun formatedSpeed(bytes: Long, intervalMs: Long): String {
        // Integer arithmetic truncates. For example, 25600 bytes in 2000 ms gives 12800 B/s, shown
        // as 12.5KB/s. An interval of 0 or less gives 0B/s.
        val perSecond = if (intervalMs > 0) bytes * 1000 / intervalMs else 0L
        return when {
            perSecond < 1024 -> "${perSecond}B/s"
            // The thresholds use 1024, so 1023 B/s stays in bytes and 1048576 switches to MB.
            // Locale.US keeps the decimal point a dot on every device.
            perSecond < 1024 * 1024 -> String.format(Locale.US, "%.1fKB/s", perSecond / 1024.0)
            else -> String.format(Locale.US, "%.1fMB/s", perSecond / (1024.0 * 1024.0))
        }
    }
}
