/*
 * A process-wide singleton that owns the ControlService used for digital audio playback and hands
 * an external listener on to it. The expected order is createInstance, then init, which builds the
 * service and attaches any listener already registered. deinit releases the service and clears the
 * singleton, so a later createInstance builds a fresh controller. The package-visible listener and
 * notifyEnabled fields are shared with UsbChangeReceiver, which reads them when a device broadcast
 * arrives.
 */
package com.garlelin.puremic.aidl.client.control.Audio;

import android.content.Context;

import com.garlelin.puremic.aidl.client.control.BaseController;
import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;
import com.garlelin.puremic.aidl.client.listener.IAudioControllerListener;
import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.util.PlayerMode;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

/**
 * @brief 数字音频播放控制类
 */
public class AudioController extends BaseController {

    /* 控制单例 */
    private static AudioController instance = null;

    /**
     * @brief 构造函数
     *
     * @param aContext      程序Context
     * @param iAppKey       注册码
     */
    protected AudioController(Context aContext, String iAppKey){
        super(aContext, iAppKey);
    }

    /**
     * @brief           构建控制单例
     * @param aContext   Android程序上下文
     * @param iAppKey    注册码
     * @return          控制单例
     */
    public synchronized static AudioController createInstance(Context aContext, String iAppKey) {
        if (instance == null) {
            // Arguments passed to later calls are ignored once an instance exists, so the first
            // caller's app key is kept.
            instance = new AudioController(aContext.getApplicationContext(), iAppKey);
        }
        return instance;
    }

    /**
     * @brief       获取已存在的单例
     * @return      控制单例
     */
    public static AudioController getInstance() {
        // Unlike createInstance, this never creates the controller; calling it before
        // createInstance, or after deinit, throws.
        if(instance == null)
            throw new PuremicPlayerException("please create instance first");
        return instance;
    }

    /**
     * 数字音频播放器是否可用
     * @param context    Android程序上下文
     * @return           播放器是否可用
     */
    public static boolean isCanUsePuremicPlayer(Context context) {
        // 设备状态
        boolean isConnected = PlayerLauncher.canUsePlayer(context, PlayerMode.Audio);

        PuremicLog.log("Audio isCanUsePuremicPlayer:" + isConnected);

        return isConnected;
    }

    /* 控制服务 */
    private ControlService controlService;

    @Override
    public void deinit() {

        PuremicLog.log("Audio deinit");

        // Release the service before the references are dropped, so the service can free its
        // resources while it is still reachable.
        controlService.release();
        controlService = null;
        // Clearing the singleton lets createInstance build a new controller with a new key.
        instance = null;

        context = null;
        appKey = null;
    }

    /**
     * @brief           取得控制服务
     * @return          控制服务
     */
    public ControlService getControlService(){
        return this.controlService;
    }

    /**
     * 初始化播放器控制类
     */
    @Override
    public void init() {

        PuremicLog.log("Audio init");

        // A second init keeps the existing service rather than creating another one.
        if(controlService==null)
            controlService = new ControlService(this.context, this.appKey);

        // 如果已有外部监听器，设置监听器
        if(listener != null) {
            // This covers a listener registered before init, when there was not yet a service to
            // receive it.
            controlService.setControllerListener(listener);
        }
    }

    /* 监听器 */
    IAudioControllerListener listener;

    /**
     * @brief             注册监听器
     * @param listener    外部监听器
     */
    public void setAudioControllerListener(IAudioControllerListener listener) {

        PuremicLog.log("Audio setAudioControllerListener");

        this.listener = listener;

        // If init has not run yet, the listener is only stored here and init attaches it later.
        if(controlService != null)
            controlService.setControllerListener(listener);
    }

    /* 通知有效性 */
    boolean notifyEnabled = true;
}
