// A stand-in for the microphone services on the TV that com.garlelin.puremic binds to (the PureMic
// app com.garlelin.puremic and the tuning app com.garlelin.tuning), which no registry serves. One
// Service answers each bind action with a binder that keeps what it is told (volumes, input device,
// play state, key) and reports a system with no microphone signal and no shared audio memory.
package com.garlelin.puremic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.karaoke.voice.KaraokeAppService;
import app.tuning.RecordCallback;
import app.tuning.RecordService;
import app.tuning.VolumeControlService;

public class PmAudioService extends Service {
    public static final String VERSION = "stand-in 1.0";

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        if ("com.garlelin.puremic.PmAudioService".equals(action)) return audio;
        if ("com.garlelin.puremic.service.PmControlService".equals(action)) return control;
        if ("com.garlelin.karaoke.app.service".equals(action)) return app;
        if ("com.garlelin.tuning.volume.control".equals(action)) return volume;
        if ("com.garlelin.karaoke.record.service".equals(action)) return record;
        return null;
    }

    final IPmAudioService.Stub audio = new IPmAudioService.Stub() {
        final int token = new Random().nextInt(Integer.MAX_VALUE);
        final Map<Integer, Integer> volumes = new HashMap<>();
        PmAudioCallbacks callback;
        String client, signedToken, inputDevice = "RC";
        int output = 2;

        public void registerCallback(PmAudioCallbacks cb) { callback = cb; }
        public void unregisterCallback(PmAudioCallbacks cb) { if (callback == cb) callback = null; }
        public void create(String packageName) { client = packageName; }
        public void destroy() { client = null; signedToken = null; }
        public int getToken() { return token; }
        public void setSignedToken(String sign) { signedToken = sign; }
        /** 1 once the client has sent a signed token; the stand-in holds no key to check it with. */
        public int getHandShakeStatus() { return signedToken != null ? 1 : 0; }
        public int getMemoryBlockSize() { return 4096; }
        public int getMemoryPositionSize() { return 8; }
        public ParcelFileDescriptor getServerWriteDescriptor() { return null; }
        public ParcelFileDescriptor getServerReadDescriptor() { return null; }
        public String getSupportInputDevices() {
            return "[{\"id\":\"RC\",\"name\":\"RC\",\"checked\":\"" + ("RC".equals(inputDevice) ? 1 : 0) + "\"},"
                    + "{\"id\":\"USB\",\"name\":\"USB\",\"checked\":\"" + ("USB".equals(inputDevice) ? 1 : 0) + "\"}]";
        }
        public int setInputDevice(String type) {
            if (!"RC".equals(type) && !"USB".equals(type)) return -1;
            inputDevice = type;
            return 0;
        }
        public int getMicStatus() { return 0; }
        public String getVersion() { return VERSION; }
        public int setOutput(int chn) { output = chn; return 0; }
        public int getOutput() { return output; }
        public int isMultipleOutput() { return 0; }
        public int getVolume(int type) { Integer v = volumes.get(type); return v == null ? 50 : v; }
        public int setVolume(int type, int value) { volumes.put(type, value); return 0; }
        /** 100 ms of 16-bit audio, as PMAudioTrackPlayer counts it. */
        public int trackGetMinBuf(int sampleRate, int channel) { return sampleRate * channel * 2 / 10; }
        public int trackCreate(int sampleRate, int channel, int bufSize) { return 0; }
        public int trackDestroy() { return 0; }
        public int mixCreate(int sampleRate, int channel, int bufSize) { return 0; }
        public int mixDestroy() { return 0; }
        public int micCreate(int sampleRate, int channel, int bufSize) { return 0; }
        public int micDestroy() { return 0; }
        public int recGetMinBuf(int sampleRate, int channel) { return sampleRate * channel * 2 / 10; }
        public int recCreate(int sampleRate, int channel, int bufSize) { return 0; }
        public int recDestroy() { return 0; }
        public int pause() { return 0; }
        public int resume() { return 0; }
        public int pausePlay() { return 0; }
        public int resumePlay() { return 0; }
        /** Grants focus (1) and tells the callback, as type 1 messages carry focusChange. */
        public int requestAudioFocus(String c) throws RemoteException { focus(1); return 1; }
        public void abandonAudioFocus() throws RemoteException { focus(-1); }

        private void focus(int change) throws RemoteException {
            if (callback != null) callback.onCallback("{\"type\":1,\"data\":{\"focusChange\":" + change + "}}");
        }
    };

    final IPmControlService.Stub control = new IPmControlService.Stub() {
        final Map<Integer, Integer> volumes = new HashMap<>();
        int status = 0, vocal = 1, port = -1;
        String client, mp3ExtInfo;

        public void init(String packageName) { client = packageName; status = 0; }
        public void setTcpPort(int p) { port = p; }
        public int play() { status = 2; return 0; }
        public int pause() { status = 3; return 0; }
        public int replay() { status = 2; return 0; }
        public int playNext() { status = 2; return 0; }
        public int playReservedSong(int songIndex) { status = 2; return 0; }
        public int stopPlayer() { status = 1; return 0; }
        public int saveRecord() { return 0; }
        public int getPlayStatus() { return status; }
        public int getCurrentPlayTime() { return 0; }
        public int getTotalTime() { return 0; }
        public int getScore() { return 0; }
        public String getVersion() { return VERSION; }
        public int getVocal() { return vocal; }
        public int setVocal(int v) { vocal = v; return 0; }
        public int getVolume(int type) { Integer v = volumes.get(type); return v == null ? 50 : v; }
        public int setVolume(int type, int value) {
            volumes.put(type, Math.max(getMinVolume(type), Math.min(getMaxVolume(type), value)));
            return 0;
        }
        public int getMaxVolume(int type) { return 100; }
        public int getMinVolume(int type) { return 0; }
        public int setMp3ExtInfo(String info) { mp3ExtInfo = info; return 0; }
        public int setPlayerPosition(int left, int top, int width, int height) { return 0; }
        public int setPreLoadTime(long loadTime) { return 0; }
    };

    final KaraokeAppService.Stub app = new KaraokeAppService.Stub() {
        String key;

        public void setKey(String k) { key = k; }
        public void reset() { }
        /** 1 while an app has announced itself with setKey. */
        public int getStatus() { return key != null ? 1 : 0; }
        public String getVersion() { return VERSION; }
    };

    /** setMute's value reads back from getReverbLevel, the pair ServiceTuning uses for mic volume. */
    final VolumeControlService.Stub volume = new VolumeControlService.Stub() {
        int volume = 50, micVolume = 50, musicVolume = 50, mute = 50;

        public int getVolume() { return volume; }
        public void setVolume(int v) { volume = v; }
        public int getMicVolume() { return micVolume; }
        public void setMicVolume(int v) { micVolume = v; }
        public int getMusicVolume() { return musicVolume; }
        public void setMusicVolume(int v) { musicVolume = v; }
        public void setMute(int v) { mute = v; }
        public int getReverbLevel() { return mute; }
        public int getEchoLevel() { return 100; }
        public int getPitchLevel() { return 100; }
        public int getMicStatus() { return 0; }
    };

    final RecordService.Stub record = new RecordService.Stub() {
        RecordCallback callback;

        public int getSampleRate() { return 48000; }
        /** Channel count, as RecordTransferService reads it. */
        public int getState() { return 2; }
        /** Bytes per sample. */
        public int getBufferSize() { return 2; }
        public void registerCallback(RecordCallback cb) { callback = cb; }
        public void unregisterCallback(RecordCallback cb) { if (callback == cb) callback = null; }
    };
}
