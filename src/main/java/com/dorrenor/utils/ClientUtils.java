/*
 * Static helpers that read Android system services for the app: a device id that falls back to a
 * generated and stored one, the version name and code from PackageManager, StatFs sizes of the
 * data partition, and the free-space and cache-clearing calls that go through FilesUtils. Every
 * method reads its source on each call and nothing is cached in memory.
 */
package com.dorrenor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;

/**
 * @description 设备信息: device id, app version, storage sizes and cache clearing
 */
public class ClientUtils {

    /**
     * Preference key of the fallback id, used only when the system id is empty.
     */
    private static final String KEY_DEVICE_ID = "client_device_id";

    /**
     * The system's ANDROID_ID; where there is none, a random id made once and kept in preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A non-empty system id is returned directly and nothing is stored.
        if (!StrUtils.isEmpty(id)) return id;
        id = SharePreferenceUtils.getInstance().getString(context, KEY_DEVICE_ID, "");
        if (StrUtils.isEmpty(id)) {
            // A UUID string has 36 characters including 4 dashes, so the stored id is 32 hex
            // characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // Stored so that later calls return the same id for as long as the preference is kept.
            SharePreferenceUtils.getInstance().putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** versionName of this app, "" if unknown. */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of this app, 0 if unknown. */
    public static long getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) return 0;
        // From API 28, getLongVersionCode also carries versionCodeMajor in its upper 32 bits,
        // while older devices only have the int versionCode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the storage holding the app's files has more than USER_SD_RESIDUE_MAX_SIZE MB free,
     * enough for a song download.
     */
    public static boolean isAvailableMemory(Context context) {
        return FilesUtils.getAppAvailableSize() > FilesUtils.USER_SD_RESIDUE_MAX_SIZE;
    }

    /** Deletes the contents of the app's internal and external cache directories. */
    public static void clearAllCache(Context context) {
        FilesUtils.deleteFolderFile(context.getCacheDir().getAbsolutePath());
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, and then only the
        // internal cache is cleared.
        if (external != null) FilesUtils.deleteFolderFile(external.getAbsolutePath());
    }

    /** Size in bytes of the internal data partition. */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    /** Bytes in use on the internal data partition. */
    public static long getUsedInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available bytes leave out blocks reserved for the system, so those count as used here.
        return stat.getTotalBytes() - stat.getAvailableBytes();
    }

    /** Used share of the internal data partition, 0 to 100. */
    public static float getUseMemoryPercent(Context context) {
        long total = getTotalInternalMemorySize();
        // A zero total gives 0 instead of dividing by zero. With a 32 GB total and 8 GB used, the
        // result is 25.0.
        return total <= 0 ? 0f : getUsedInternalMemorySize() * 100f / total;
    }
}
