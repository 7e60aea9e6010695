/*
 * Base for audio controllers: it keeps the application Context and app key that subclasses use in
 * init and deinit. It also gives a static and an instance form of the device check, both passing
 * straight to DeviceDetector.
 */
package com.garlelin.puremic.aidl.client.control;

import android.content.Context;

import com.garlelin.puremic.aidl.client.mgr.DeviceDetector;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

/**
 * @brief 音频控制基类
 */
public abstract class BaseController {

    /**
     * 构造函数
     * @param aContext      程序Context
     * @param iAppKey       注册码
     */
    protected BaseController(Context aContext, String iAppKey){
        // Keeping the application context, rather than the one passed in, stops the controller
        // from holding a shorter-lived component such as an Activity for the life of the
        // singleton.
        context = aContext.getApplicationContext();
        appKey = iAppKey;

        // Every time a controller is constructed, a banner with build details is written to the
        // log.
        PuremicLog.log("*********************************************************");
        PuremicLog.log("");
        PuremicLog.log("Example Audio Works Inc.");
        PuremicLog.log("VERSION: 1.0.22.022  BUILD_TIME: 2021-09-26 08:57");
        PuremicLog.log("");
        PuremicLog.log("*********************************************************");
    }

    /**
     * @brief               是否搜索设备
     * @param context       Android程序上下文
     * @return              是否找到数字音频设备
     */
    public static boolean hasPuremicDevice(Context context) {
        return DeviceDetector.isPuremicDevice(context);
    }

    /**
     * @brief               是否搜索设备
     * @return              是否找到数字音频设备
     */
    public boolean hasPuremicDevice() {
        // This uses the stored context, so it depends on the subclass not having cleared that
        // field.
        return DeviceDetector.isPuremicDevice(context);
    }

    /**
     * @brief               初始化
     */
    public abstract void init();

    /**
     * @brief               去初始化
     */
    public abstract void deinit();

    /* 程序Context */
    protected Context context;

    /* 注册码 */
    protected String appKey;
}
