/*
 * Wraps PackageManager lookups by package name: one returns an installed package's version code,
 * the other whether it is installed.
 */
package com.garlelin.puremic.aidl.client.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // A missing package leaves versionCode at 0, so threshold checks treat it as too old.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        // Null or empty names return false without querying PackageManager.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
