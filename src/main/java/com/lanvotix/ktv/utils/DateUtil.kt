/*
 * Stateless formatting helpers. formatTime turns epoch seconds into a date. parseTime turns
 * milliseconds into a clock text. addSecond reads such a clock text back into seconds, adds an
 * interval and formats the result with parseTime, so its output follows parseTime's rules.
 */
package com.lanvotix.ktv.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates of the VIP screens and the player's clock.
 */
object DateUtil {

    /**
     * A server time in seconds (such as expired_at or the stored VIP time) as "yyyy-MM-dd".
     */
    fun formatTime(seconds: Long?): String {
        if (seconds == null) return ""
        // A fresh formatter is made per call, so no formatter is shared between threads. The date
        // uses the device's default time zone, so the same seconds can give different days in
        // different zones.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds * 1000))
    }

    /**
     * A play position in milliseconds as the player shows it: "mm:ss", or "h:mm:ss" from one hour.
     */
    fun parseTime(timeMs: Int): String {
        // Only whole seconds count. For example, 3725000 ms gives 3725 s: hours 1, minutes 62 % 60
        // = 2, seconds 5, so "1:02:05". 59999 ms gives "00:59".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * A clock text of parseTime's form moved on by intervalMs milliseconds; "01:59" plus 1000 gives
     * "02:00". A text that is not a clock comes back as it was.
     */
    fun addSecond(intervalMs: Int, time: String?): String? {
        // The return inside map leaves addSecond itself, so a single non-numeric part, or a null
        // text, returns the text unchanged.
        val parts = time?.split(":")?.map { it.toIntOrNull() ?: return time } ?: return time
        // Each part shifts the sum by 60. "1:02:05" becomes (1×60+2)×60+5 = 3725 s, and "59:59"
        // plus 1000 ms becomes 3600 s, which is "1:00:00".
        val seconds = parts.fold(0) { sum, part -> sum * 60 + part }
        return parseTime(seconds * 1000 + intervalMs)
    }
}
