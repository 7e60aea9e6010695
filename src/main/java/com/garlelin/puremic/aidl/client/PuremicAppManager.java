/*
 * Static entry points that the host app calls at lifecycle moments: entering and leaving the app,
 * and starting and ending playback. Each call is logged and then forwarded to the AppMgr
 * singleton. enterApp must come first, because it is the only method that calls AppMgr.init; until
 * then the other three return without doing anything.
 */
package com.garlelin.puremic.aidl.client;

import android.content.Context;

import com.garlelin.puremic.aidl.client.mgr.AppMgr;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

/**
 * @brief PuremicApp管理类
 */
public class PuremicAppManager {

    /**
     * @brief 进入App
     *        程序一进入的时候，需要调用此方法
     * @param context   Android程序上下文
     */
    public static void enterApp(Context context) {

        PuremicLog.log("enterApp");

        // Initialisation comes before the null check, so the singleton can exist by the time it is
        // read.
        AppMgr.init(context);
        // If initialisation left no instance, the call ends quietly instead of throwing.
        if (AppMgr.getInstance() == null) return;

        AppMgr.getInstance().enterApp();
    }

    /**
     * @brief 进入播放器模式
     *        播放器使用开始的时候，需要调用此方法
     */
    public static void enterPlayer() {

        PuremicLog.log("enterPlayer");

        if (AppMgr.getInstance() == null) return;

        AppMgr.getInstance().enterPlayer();
    }

    /**
     * @brief 退出Android App
     *        app被关闭的时候，需要调用此方法
     */
    public static void exitApp() {

        PuremicLog.log("exitApp");

        if (AppMgr.getInstance() == null) return;

        AppMgr.getInstance().exitApp();
    }

    /**
     * @brief 退出播放器
     *        播放结束的时候，需要调用此方法
     */
    public static void exitPlayer() {

        PuremicLog.log("exitPlayer");

        if (AppMgr.getInstance() == null) return;

        AppMgr.getInstance().exitPlayer();
    }
}
