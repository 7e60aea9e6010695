/*
 * Binds to a remote record service, registers a callback that receives raw audio chunks, and hands
 * each chunk, resampled to the format set through setAudioParams, to every registered
 * IRecordTransfer. A chunk moves from the remote callback on a binder thread, through a message to
 * a main-looper handler, then into JniUtil.resample once per listener, and is trimmed to its exact
 * length before read is called. The source sample rate, channel count and bytes per sample are
 * fetched lazily from the remote service and cached in audioSourceParams, falling back to 48000, 2
 * and 2 when it is unavailable. start registers the remote callback and stop removes it, while
 * release also unbinds and leaves the object unable to bind again.
 */
package com.garlelin.puremic.aidl.client.service;

import app.tuning.RecordCallback;
import app.tuning.RecordService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.garlelin.puremic.aidl.client.listener.IRecordTransfer;
import com.garlelin.puremic.aidl.client.record.AudioParams;
import com.garlelin.puremic.aidl.client.util.JniUtil;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordTransferService {
    private static final String TAG = "RecordTransferService";
    private boolean mBindingService = false;
    private boolean isBind = false;
    private RecordService iRecordService;
    private List<IRecordTransfer> callbacks;
    private AudioParams audioParams;
    /**
     * Source format cache; a field holding -1 has not been fetched yet.
     */
    private AudioParams audioSourceParams = new AudioParams();
    private ServiceConnection iRecordConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            PuremicLog.log("IRecordService onServiceConnected");
            iRecordService = RecordService.Stub.asInterface(service);
            // JniUtil is initialised again on every connection, including reconnects after a drop.
            JniUtil.init();
            mBindingService = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBindingService = false;
            iRecordService = null;
            PuremicLog.log("IRecordService disconnected");
        }
    };
    private Context mContext;
    private RecordCallback.Stub mCallback = new RecordCallback.Stub() {
        @Override
        public void read(byte[] data) {
            // Guards against a chunk arriving before the handler field, declared after this one,
            // has been initialised.
            if (handler == null) {
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.obj = data;
            handler.sendMessage(message);
        }
    };
    /**
     * Posting to the main looper means listeners always receive data on the main thread, never on
     * the binder thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                byte[] mData;
                mData = (byte[]) msg.obj;
                Log.v(TAG, " 分发数据 ------> " + mData.length);
                for (IRecordTransfer iRecordTransfer : callbacks) {
                    // A listener gets nothing until setAudioParams supplies a complete target
                    // format, and one target format is shared by every listener.
                    if (audioParams == null || audioParams.channelCount == -1 || audioParams.bitDepth == -1 || audioParams.sampleRate == -1) {
                        continue;
                    }
                    int resampledLength = 0;
                    // For example, a 3840-byte chunk with 2 channels at 2 bytes per sample gives
                    // 960 samples per channel.
                    int getLength = mData.length / getChannelCount() / getBitDepth(); // 每声道的采样点数
                    // The output buffer is twice the input length and is allocated again for each
                    // listener and chunk.
                    byte[] oData = new byte[mData.length * 2]; //确保不会溢出
                    byte[] out;

                    resampledLength = JniUtil.resample(mData, oData, getSampleRate(), (int) audioParams.sampleRate, getLength, audioParams.channelCount);
                    // The copy keeps resampled frames times target channels times target bytes;
                    // 48000 to 16000 Hz turns 960 frames into 320, and with one 2-byte channel
                    // that is 640 bytes.
                    out = Arrays.copyOf(oData, resampledLength * audioParams.channelCount * audioParams.bitDepth);

                    iRecordTransfer.read(out);
                }
            }
        }
    };

    public RecordTransferService(Context context) {
        callbacks = new ArrayList<>();
        mContext = context;
        startBindService();
    }

    private RecordService getService() {
        if (iRecordService == null) {
            // Off the main thread it waits one second so the connection may arrive before
            // returning; on the main thread it cannot wait, because the connection callback runs
            // there, so it may return null.
            startBindService();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return iRecordService;
    }

    private void startBindService() {
        // Only one bind request is outstanding at a time; the flag is cleared by the connection
        // callbacks.
        if (mBindingService) {
            return;
        }
        mBindingService = true;
        Intent intent = new Intent("com.garlelin.karaoke.record.service");
        intent.setPackage("com.garlelin.tuning");

        // isBind records only whether the system accepted the request, and it does not change when
        // the service later disconnects.
        isBind = mContext.bindService(intent, iRecordConnection, Context.BIND_AUTO_CREATE);
    }

    public int getBitDepth() {
        if (audioSourceParams.bitDepth != -1) {
            return audioSourceParams.bitDepth;
        }
        // A value fetched from the service is cached, but the fallback is not, so later calls try
        // the service again.
        RecordService recordService = getService();
        if (recordService != null) {
            try {
                audioSourceParams.bitDepth = recordService.getBufferSize();
                return audioSourceParams.bitDepth;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    public int getChannelCount() {

        if (audioSourceParams.channelCount != -1) {
            return audioSourceParams.channelCount;
        }
        RecordService recordService = getService();
        if (recordService != null) {

            try {
                audioSourceParams.channelCount = recordService.getState();
                return audioSourceParams.channelCount;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    public int getSampleRate() {
        if (audioSourceParams.sampleRate != -1) {
            return (int) audioSourceParams.sampleRate;
        }
        // The fallback of 48000 is returned without caching, so later calls retry the service the
        // same way.
        RecordService recordService = getService();
        if (recordService != null) {
            try {
                audioSourceParams.sampleRate = recordService.getSampleRate();
                return (int) audioSourceParams.sampleRate;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 48000;
    }

    public boolean isBindSuccess() {
        return isBind;
    }

    public void registerCallback(IRecordTransfer iRecordTransfer) {
        callbacks.add(iRecordTransfer);
    }

    public void release() {
        // Copies the field first because a disconnect can set it to null between the check and the
        // call.
        RecordService recordService = iRecordService;
        if (recordService != null) {
            try {
                recordService.unregisterCallback(mCallback);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        mContext.unbindService(iRecordConnection);
        mContext = null;
    }

    public void setAudioParams(AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    public int start() {
        PuremicLog.log("record transfer ------> start");
        RecordService recordService = getService();
        if (recordService == null) {
            return -1;
        }
        try {
            // A failed registration is only logged, and start still returns 0.
            recordService.registerCallback(mCallback);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return 0;
    }

    public int stop() {
        PuremicLog.log("record transfer ------> stop");
        RecordService recordService = getService();
        if (recordService == null) {
            return -1;
        }
        try {
            // Unregistering stops new chunks but leaves listeners registered, so a later start
            // resumes delivery to them.
            recordService.unregisterCallback(mCallback);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return 0;
    }

    public void unRegisterCallback(IRecordTransfer iRecordTransfer) {
        callbacks.remove(iRecordTransfer);
    }

    /**
     * Return codes for start and stop: 0 when the service was reachable, -1 when it was not.
     */
    public interface RecordServiceConstant {
        int SUCCESS = 0;
        int FAIL = -1;
    }

}
