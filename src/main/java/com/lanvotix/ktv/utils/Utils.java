/*
 * Static helpers for a device identifier, the wired MAC address, a UUID derived from platform ids,
 * masking an 11-character phone number, rounding a parsed score to two decimals, and formatting
 * byte counts. getDeviceId ties the first three together. For one user channel on KitKat or later
 * it returns the eth0 MAC. Otherwise it returns an id cached in a static field and in preferences,
 * creating and saving a UUID the first time.
 */
package com.lanvotix.ktv.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorrenor.base.BaseApplication;
import com.dorrenor.provider.UserInfoProvider;
import com.dorrenor.utils.SharePreferenceUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class Utils {

    private static final String KEY_MID = "key_mid";
    /**
     * Process-wide cache of the last id returned by getDeviceId. On the MAC branch it is
     * overwritten on every call.
     */
    private static String mid;

    public static String getDeviceId() {
        Context context = BaseApplication.instance;
        // The MAC branch rereads the file on each call and never saves the result under KEY_MID.
        // It returns "unavailable" when the file cannot be read.
        if (UserInfoProvider.getInstance().getUserChannel().equals("gttv") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mid = getWireMacAddress();
        } else {
            // Lookup order is memory, then preferences, then a new UUID. Because of this, a random
            // UUID from getDeviceUuid stays the same once it has been saved.
            if (TextUtils.isEmpty(mid)) {
                //如果mid为空
                mid = SharePreferenceUtils.getInstance().getString(context, KEY_MID, "");
                if (TextUtils.isEmpty(mid)) {
                    mid = getDeviceUuid(context).toString();
                    SharePreferenceUtils.getInstance().putString(context, KEY_MID, mid);
                }
            }
        }

        return mid;
    }

    private static final String ETH0_MAC_ADDRESS = "/sys/class/net/eth0/address";
    private static final String path = "/sys/class/net/eth0/address";

    public static String getWireMacAddress() {
        String address = "unavailable";
        try {
            address = readLine(ETH0_MAC_ADDRESS);
        } catch (IOException e) {
            Log.e("e", "\n" + path + "IO Exception when getting eth0 mac address");
        }
        return address;
    }

    private static String readLine(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(
                new FileReader(filename), 256);
        try {
            // Only the first line is returned, or null if the file is empty.
            return reader.readLine();
        } finally {
            reader.close();
        }
    }

    public static UUID getDeviceUuid(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        UUID uuid;
        try {
            // When ANDROID_ID equals this constant, the telephony device id is used instead, and a
            // random UUID is used if that id is null.
            if (!"9774d56d682e549c".equals(androidId)) {
                // nameUUIDFromBytes gives the same UUID for the same bytes, so the result repeats
                // while the source id is unchanged.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
            }
        } catch (Exception e) {
            // Any failure here, such as a null ANDROID_ID or a SecurityException from getDeviceId,
            // also falls back to a random UUID, which differs on every call.
            uuid = UUID.randomUUID();
        }

        return uuid;
    }

    public static String mobileEncrypt(String str) {
        // Only 11-character strings are changed: "13812345678" becomes "138****5678". An
        // 11-character string that is not all digits does not match the pattern and comes back
        // unchanged.
        if (str.length() != 11) {
            return str;
        }
        return str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static float strToFloat(String score) {
        // Only ASCII letters are stripped. For example, "9.876pt" becomes "9.876"; times 100 it
        // rounds to 988, and divided by 100 it gives 9.88. Input that still does not parse yields
        // 0.
        score = score.replaceAll("[a-zA-Z]", "");
        float strFloat = 0f;
        try {
            strFloat = Float.parseFloat(score);
        } catch (NumberFormatException nfe) {
        }
        strFloat = (float) Math.round(strFloat * 100);
        return (float) (strFloat / 100.0);
    }

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    public static String convertBytes(long size) {
        // Thresholds are powers of 1024, so 1536 gives "1.50 KB". String.format uses the default
        // locale, so the decimal separator can vary.
        if (size < KB)
            return size + " B";
        else if (size < MB)
            return String.format("%.2f KB", size / (double) KB);
        else if (size < GB)
            return String.format("%.2f MB", size / (double) MB);
        else
            return String.format("%.2f GB", size / (double) GB);
    }

}
