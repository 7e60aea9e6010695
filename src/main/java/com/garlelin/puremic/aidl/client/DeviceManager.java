/*
 * Answers two questions about an attached digital audio device: the product link to show for
 * buying one, and whether one is connected. The connection check is delegated to DeviceDetector
 * and its result is logged before being returned.
 */
package com.garlelin.puremic.aidl.client;

import android.content.Context;
import android.os.Build;

import com.garlelin.puremic.aidl.client.mgr.DeviceDetector;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

/**
 * @brief 设备管理类
 */
public class DeviceManager {

    /**
     * @brief 选择购买数字音频设备时的网站链接
     * @param context               Android程序上下文
     * @return
     *      URL地址
     */
    public static String getProductUrl(Context context) {
        // The query string carries the calling app's package name, the phone brand and the phone
        // model, so the link changes with the app and the handset.
        return "http://www.vendor.example/qr.php?c=" +
                context.getPackageName() +
                "&b=" +
                Build.BRAND +
                "&m=" +
                Build.MODEL;
    }

    /**
     * @brief 检测是否已经连上音频设备
     * @param context Android程序上下文对象
     * @return 是否检测到数字音频设备
     */
    public static boolean hasMicDevice(Context context) {

        boolean found = DeviceDetector.isPuremicDevice(context);

        PuremicLog.log("hasPuremicDevice: " + found);
        return found;
    }
}
