/*
 * Keeps one shared controller that adjusts microphone volume, echo, reverb and voice modes through
 * a TuningApi, and passes dongle status broadcasts to registered IMicStatus callbacks.
 * createInstance must run before getInstance, and the constructor registers the broadcast receiver
 * at once. init() must run before the tuning calls, since tuning stays null until then; it also
 * sets the scale factors that map a 0–100 value onto the backend's range. deinit() zeroes those
 * scales, clears the singleton and unregisters the receiver.
 */
package com.garlelin.puremic.aidl.client.control.Global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garlelin.puremic.aidl.client.control.BaseController;
import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;
import com.garlelin.puremic.aidl.client.tuning.FallbackTuning;
import com.garlelin.puremic.aidl.client.tuning.IMicStatus;
import com.garlelin.puremic.aidl.client.tuning.ReflectionTuning;
import com.garlelin.puremic.aidl.client.tuning.TuningApi;
import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.util.PlayerMode;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

import java.util.ArrayList;
import java.util.List;

public class GlobalController extends BaseController {
    
    /**
     * Set by createInstance; deinit clears it only while it still points at the instance being
     * torn down.
     */
    private static GlobalController instance = null;
    
    private TuningApi tuning;
    
    /**
     * Backend echo units per user step; it is 0 before init and after deinit, which makes getEcho
     * return 0.
     */
    private int echoScale;
    
    private int micVolumeScale;
    
    /**
     * The same callback may be added twice and is then notified twice; unRegisterMicStatusCallback
     * removes one occurrence per call.
     */
    private final List<IMicStatus> micStatusCallbacks = new ArrayList<>();
    
    /**
     * Lets deinit unregister the receiver at most once, even if deinit is called again.
     */
    private boolean receiverRegistered = false;
    
    protected GlobalController(Context context, String appKey) {
        super(context, appKey);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garlelin.tuning.BROAD.ACTION.DONGLE_INFO");
        // The receiver is registered as soon as the instance exists, before init(); deinit()
        // unregisters it once and drops the singleton so createInstance builds a fresh one.
        this.context.registerReceiver(statusReceiver, intentFilter);
        receiverRegistered = true;
    }
    
    /**
     * Not synchronized and never creates anything; it throws PuremicPlayerException until
     * createInstance has run.
     */
    public static GlobalController getInstance() {
        if (instance == null) {
            throw new PuremicPlayerException("please create instance first");
        }
        return instance;
    }
    
    /**
     * After the first call, the given context and appKey are ignored and the existing instance is
     * returned.
     */
    public static synchronized GlobalController createInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new GlobalController(context, appKey);
        }
        return instance;
    }
    
    /**
     * 判断设备是否支持该模式
     */
    public static boolean isCanUseGlobalMode(Context context) {
        boolean back = PlayerLauncher.canUsePlayer(context, PlayerMode.Global);
        PuremicLog.log("Audio isCanUseGlobalMode:" + back);
        return back;
    }
    
    public static boolean isKaraokeMode(Context context) {
        return PlayerLauncher.isPmKaraDevicePresent(context);
    }
    
    @Override
    public void deinit() {
        micVolumeScale = 0;
        echoScale = 0;
        // Locks the same class monitor as the static synchronized createInstance, so clearing and
        // creating cannot interleave.
        synchronized (GlobalController.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(statusReceiver);
        }
    }
    
    /**
     * 获取回声调节强度
     */
    public int getEcho() {
        if (echoScale == 0) {
            return 0;
        }
        // Integer division truncates the result, e.g. echoScale 15 and a raw echo of 607 give 40.
        int back = tuning.getEcho() / echoScale;
        PuremicLog.log("getEcho:" + back);
        return back;
    }
    
    /**
     * 获取话筒连接状态
     */
    public int getMicStatus() {
        return tuning.getMicStatus();
    }
    
    /**
     * 获取麦克音量
     *
     * @return 100内正整数
     */
    public int getMicVolume() {
        if (micVolumeScale == 0) {
            return 0;
        }
        int back = tuning.getVolume() / micVolumeScale;
        PuremicLog.log("getMicVolume:" + back);
        return back;
    }
    
    /**
     * 获取混响模式
     */
    public int getReverbMode() {
        return tuning.getReverbMode();
    }
    
    /**
     * 获取变声模式
     */
    public int getVoiceMode() {
        return tuning.getVoiceMode();
    }
    
    @Override
    public void init() {
        String flvorName;
        // ReflectionTuning is chosen when PlayerLauncher reports that karaoke app installed, and
        // FallbackTuning otherwise.
        if (PlayerLauncher.isXiaomiKaraokeInstalled(context)) {
            tuning = new ReflectionTuning(context);
            flvorName = "xiaomi tuning";
        } else {
            tuning = new FallbackTuning(context);
            flvorName = "normal tuning";
        }
        PuremicLog.log(flvorName);
        int maxVolume = tuning.getVolumeMax();
        int maxEcho = tuning.getEchoMax();
        // Example: a volume max of 1500 gives a scale of 15. Any max from 0 to 99 gives 0, which
        // makes the getters return 0 and the setters send 0.
        micVolumeScale = maxVolume / 100;
        echoScale = maxEcho / 100;
        PuremicLog.log("volumeMax:" + maxVolume + ", echoMax:" + maxEcho);
        // Only a negative scale is replaced. Java division truncates toward zero, so a max of -50
        // gives 0 and is kept, while -300 gives -3 and becomes 1.
        if (micVolumeScale < 0) {
            micVolumeScale = 1;
        }
        if (echoScale < 0) {
            echoScale = 1;
        }
    }
    
    /**
     * 判断是否支持变音混响
     */
    public boolean isSupportAdvanceEffect() {
        return tuning.isSupportAdvanceEffect();
    }
    
    /**
     * 注册监听麦克状态(断开与连接)
     *
     * @see IMicStatus
     */
    public synchronized void registerMicStatusCallback(IMicStatus iMicStatus) {
        micStatusCallbacks.add(iMicStatus);
        PuremicLog.log("GlobalController  ------> 注册Callback成功");
    }
    
    /**
     * 设置回声调节强度
     *
     * @param scale 100内正整数
     */
    public void setEcho(int scale) {
        // The input is not range-checked: scale 40 with echoScale 15 sends 600, and scale 200
        // would send 3000.
        tuning.setEcho(echoScale * scale);
        PuremicLog.log("setEcho:" + scale);
    }
    
    /**
     * 设置麦克音量
     *
     * @param scale 100内正整数
     */
    public void setMicVolume(int scale) {
        tuning.setVolume(micVolumeScale * scale);
        PuremicLog.log("setMicVolume:" + scale);
    }
    
    /**
     * 设置混响模式
     */
    public void setReverbMode(int mode) {
        tuning.setReverbMode(mode);
    }
    
    /**
     * 设置变声模式
     */
    public void setVoiceMode(int mode) {
        tuning.setVoiceMode(mode);
    }
    
    /**
     * 取消注册监听麦克状态(断开与连接)
     *
     * @see IMicStatus
     */
    public synchronized void unRegisterMicStatusCallback(IMicStatus iMicStatus) {
        micStatusCallbacks.remove(iMicStatus);
        PuremicLog.log("GlobalController  ------> 取消注册Callback成功");
    }
    
    /**
     * MicStatus Receiver
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits a single action, so any broadcast with a non-null action reaches
            // the switch.
            if (intent.getAction() == null) {
                return;
            }
            // A missing extra yields -1, and any value outside 0–4 matches no case, so no callback
            // is told.
            int status = intent.getIntExtra("dongleStatus", -1);
            PuremicLog.log("收到广播 ------> status: " + status);
            switch (status) {
                case 0:
                    for (IMicStatus callback : micStatusCallbacks) {
                        callback.onDeviceDisconnected();
                    }
                    break;
                case 1:
                    for (IMicStatus callback : micStatusCallbacks) {
                        callback.onDeviceConnectedWithoutVerification();
                    }
                    break;
                case 2:
                    for (IMicStatus callback : micStatusCallbacks) {
                        callback.onDeviceConnectedWithVerification();
                    }
                    break;
                case 3:
                    for (IMicStatus callback : micStatusCallbacks) {
                        callback.onPowerOn();
                    }
                    break;
                case 4:
                    for (IMicStatus callback : micStatusCallbacks) {
                        callback.onPowerOff();
                    }
                    break;
            }
        }
    };
}
