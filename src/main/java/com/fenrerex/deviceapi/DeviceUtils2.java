/*
 * Reads device facts from the network interfaces, system properties and settings, and hashes
 * values into hex ids with MD5. The methods are static and independent: getPlatform and
 * getRomVersion read through getSystemProperty, and getAnonymousId hashes through digest. Failures
 * are printed and caught, never thrown to the caller.
 */
package com.fenrerex.deviceapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;

/**
 * Static device lookups behind BaseDevice and MiTvDevice: MAC address, platform, ROM version, system
 * properties and settings, and the digest the ids are made of. Lookups that fail give "" (or the
 * default), never null.
 */
public class DeviceUtils2 {

    /**
     * The wired MAC address when there is one (a TV is usually cabled), else the Wi-Fi one, as
     * lower-case "aa:bb:cc:dd:ee:ff"; "" when neither can be read.
     */
    public static String getMacAddress(Context context) {
        // eth0 is tried first and wins whenever it has an address; an exception on one interface
        // only moves the loop on to the next.
        for (String name : new String[]{"eth0", "wlan0"}) {
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
                if (address != null && address.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        // The & 0xFF keeps a negative byte from sign-extending, so byte -1 prints
                        // as ff; six bytes give 17 characters with the colons.
                        sb.append(String.format("%02x", b & 0xFF));
                    }
                    return sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The board platform (ro.board.platform), or the hardware name when it is not set.
     */
    public static String getPlatform(Context context) {
        String platform = getSystemProperty("ro.board.platform");
        // A failed or empty property read gives "", which sends this to Build.HARDWARE.
        return TextUtils.isEmpty(platform) ? Build.HARDWARE : platform;
    }

    /**
     * One id per app on this device: the digest of the device's ANDROID_ID and the package name.
     */
    public static String getAnonymousId(Context context, String packageName) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The same ANDROID_ID with two package names gives two unrelated ids; a null ANDROID_ID is
        // concatenated as the text null.
        return digest((androidId + packageName).getBytes());
    }

    /**
     * MD5 of the data as 32 lower-case hex characters; "" if MD5 is unavailable.
     */
    public static String digest(byte[] data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An integer of the system settings, or def when it is unset.
     */
    public static int getInt(Context context, String key, int def) {
        return Settings.System.getInt(context.getContentResolver(), key, def);
    }

    public static String getRomVersion() {
        return getSystemProperty("ro.build.version.incremental");
    }

    /**
     * A system property through android.os.SystemProperties (reached by reflection); "" if unset.
     */
    public static String getSystemProperty(String key) {
        try {
            // The class is not in the public SDK, so it is looked up by name; any lookup or call
            // failure lands in the catch below.
            Class<?> klass = Class.forName("android.os.SystemProperties");
            Method get = klass.getMethod("get", String.class, String.class);
            // The receiver is null because get is static; the "" passed second is what get returns
            // for a missing key.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
