/*
 * Static helpers that read device and app facts through the application instance held by
 * ApplicationManager: release channel, version name, OS release, display density and size,
 * installed packages, Wi-Fi MAC and process identity. Nothing is cached and each call asks the
 * system again, so display sizes follow the current rotation.
 */
package com.lanvotix.ktv.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lanvotix.ktv.ApplicationManager;
import com.dorrenor.provider.UserInfoProvider;

import java.util.List;

/**
 * 设备相关工具类
 */
public class DeviceUtils {
    public static boolean Is_show_package_update_remind;
    private static final double PHONE_MIN_RATIO = 1.9;
    private static final int TABLET_MIN_DP = 600;

    /**
     * 判断是否为手机发布渠道
     */
    public static boolean isPhone() {
        // Delegates to the provider singleton, so the answer is whatever channel flag it currently
        // holds.
        return UserInfoProvider.getInstance().isPhoneChannel();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName() {
        PackageManager manager = ApplicationManager.instance.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests only the basic package info, which already carries versionName.
            packageInfo = manager.getPackageInfo(ApplicationManager.instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * 获取安卓系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备DPI
     */
    public static int getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ApplicationManager.instance.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // densityDpi is the display's density bucket, for example 480 on an xxhdpi screen, not its
        // measured physical dots per inch.
        return dm.densityDpi;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ApplicationManager.instance.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Pixel width in the current orientation, so width and height swap when the screen
        // rotates.
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ApplicationManager.instance.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 是否安装了某个应用
     *
     * @param context     上下文
     * @param packageName 应用包名 
     */
    public static boolean isInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            // Linear scan over every installed package that stops at the first exact,
            // case-sensitive name match.
            if (packageInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取wifi的MAC地址
     */
    public static String getWifiMac() {
        StringBuilder mac = new StringBuilder();
        WifiManager wifi = (WifiManager) ApplicationManager.instance.getSystemService(Context.WIFI_SERVICE);
        String macadd = wifi.getConnectionInfo().getMacAddress();
        // A null or empty address is returned unchanged; a non-empty one passes through the
        // builder and comes back as an equal string.
        if (!TextUtils.isEmpty(macadd)) {
            mac.append(macadd);
            macadd = mac.toString();
        }
        return macadd;
    }


    /**
     * 获取程序的进程名字
     */
    private String getAppProcessName(Context context) {
        // Walks the running processes for the entry with this pid and a non-null name, and returns
        // null if the list is null or nothing matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if (appProcessInfoList == null) {
            return null;
        }

        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            if (appProcessInfo.pid == pid && appProcessInfo.processName != null) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }


    /**
     * 是否为主进程
     *
     * @return 如果为主进程则返回true
     */
    public static boolean isMainProcess(Context context) {
        // Returns true only when an entry has this pid and a name equal to the package name, which
        // is the default name of the main process. A secondary process named with a colon suffix,
        // such as the package name plus ":remote", gives false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
