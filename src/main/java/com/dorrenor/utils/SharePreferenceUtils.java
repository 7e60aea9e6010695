/*
 * Wraps one private SharedPreferences file behind a lazily created singleton with typed getters
 * and setters. Each call looks up the file through the application context, so passing an activity
 * does not keep that activity alive. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.dorrenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 本地存储: every key of the app lives in the one preferences file FILE_NAME
 */
public class SharePreferenceUtils {

    public static final String FILE_NAME = "ktv_preferences";

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance.
     */
    private static volatile SharePreferenceUtils instance;

    private SharePreferenceUtils() {
    }

    public static SharePreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (SharePreferenceUtils.class) {
                if (instance == null) {
                    instance = new SharePreferenceUtils();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        // The platform caches SharedPreferences per file name, so repeated lookups return the same
        // object.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException, so each key
        // must always keep one type.
        return getPreferences(context).getInt(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
