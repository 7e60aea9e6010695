// A stand-in for the TV's microphone service that com.zenrevo.whaleymicsdk binds to (action
// com.zenrevo.intent.action.ZenrevoMicServiceEx), which no registry serves. It keeps what it is told
// (the created app, volume per stream, record mode, the registered callback), reports one microphone,
// and its reads give silence.
package com.zenrevo.whaleymicsdk;

import android.os.IBinder;

import com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKCallBack;
import com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKServiceEx;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ZenrevoMicServiceEx extends IZenrevoMicSDKServiceEx.Stub {
    public static final String MIC = "stand-in mic";
    final Map<Integer, Integer> volumes = new HashMap<>();
    public String app;
    public IZenrevoMicSDKCallBack callback;
    int recMode;

    public int WMSEx_Create(String appName, int type, String ipAddress, IBinder client) { app = appName; return 0; }
    public void WMSEx_RegisterCallback(String appName, IZenrevoMicSDKCallBack cb) { callback = cb; }
    /** Called by no client; the interface requires it. */
    public void WMSEx_UnRegisterCallback(String appName) { callback = null; }
    public int WMSEx_Distroy(String appName) { app = null; return 0; }
    public int WMSEx_GetToken(String appName) { return 1; }
    public int WMSEx_SetSignedToken(String appName, String signedToken) { return 0; }
    /** 0: the stand-in holds no key to check a signed token with. */
    public int WMSEx_GetHandShakeStatus(String appName) { return 0; }
    /** 1: a microphone is there. */
    public int WMSEx_GetMicStatus(String appName) { return 1; }
    public int WMSEx_SetVolume(String appName, int streamType, int value) { volumes.put(streamType, value); return 0; }
    public int WMSEx_GetVolume(String appName, int streamType) { Integer v = volumes.get(streamType); return v == null ? 50 : v; }
    /** 100 ms of 16-bit audio. */
    public int WMSEx_TrackGetMinBuf(String appName, int sampleRate, int channelCount) { return sampleRate * channelCount * 2 / 10; }
    public int WMSEx_TrackCreate(String appName, int sampleRate, int channelCount, int pcmFormat) { return 0; }
    public int WMSEx_TrackGetLatency(String appName) { return 0; }
    public int WMSEx_Write(String appName, byte[] outData, int size) { return size; }
    public int WMSEx_TrackGetAvail(String appName) { return 0; }
    public int WMSEx_TrackDestroy(String appName) { return 0; }
    public int WMSEx_Pause(String appName) { return 0; }
    public int WMSEx_RecStop(String appName) { return 0; }
    public int WMSEx_RecStart(String appName) { return 0; }
    public int WMSEx_Resume(String appName) { return 0; }
    public int WMSEx_SaveRec(String appName, int type, String path, String defName) { return 0; }
    public int WMSEx_StopSaveRec(String appName) { return 0; }
    public int WMSEx_RecGetMinBuf(String appName, int sampleRate, int channelCount) { return sampleRate * channelCount * 2 / 10; }
    public int WMSEx_RecCreate(String appName, int sampleRate, int channelCount, int pcmFormat) { return 0; }
    public int WMSEx_RecGetAvail(String appName) { return 0; }
    public int WMSEx_SetRecMode(String appName, int pcmFormat) { recMode = pcmFormat; return 0; }
    /** Silence: size bytes of zeros. */
    public int WMSEx_Read(String appName, byte[] inData, int size) { Arrays.fill(inData, 0, size, (byte) 0); return size; }
    public int WMSEx_RecDestroy(String appName) { return 0; }
    public int WMSEx_DevSupportListCount(String appName) { return 1; }
    public int WMSEx_DevSupportList(String appName, int[] deviceId, String[] deviceName, boolean[] active) {
        deviceId[0] = 0;
        deviceName[0] = MIC;
        active[0] = true;
        return 0;
    }
    public int WMSEx_SelectedDEVIndex(String appName) { return 0; }
    public int WMSEx_SelectedRecDev(String appName, int id) { return id == 0 ? 0 : -1; }
}
