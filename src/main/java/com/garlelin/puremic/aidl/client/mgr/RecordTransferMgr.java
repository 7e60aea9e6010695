/*
 * Singleton facade over a single RecordTransferService. createInstance must run before
 * getInstance, which otherwise throws; init then creates the service, which starts binding at
 * once. open, close, setAudioParams and the listener methods delegate directly and fail with a
 * null dereference if called before init or after deinit. deinit releases the service and clears
 * the singleton, so a later createInstance builds a new manager.
 */
package com.garlelin.puremic.aidl.client.mgr;

import android.content.Context;
import android.util.Log;

import com.garlelin.puremic.aidl.client.exception.PuremicPlayerException;
import com.garlelin.puremic.aidl.client.listener.IRecordTransfer;
import com.garlelin.puremic.aidl.client.record.AudioParams;
import com.garlelin.puremic.aidl.client.service.RecordTransferService;

public class RecordTransferMgr {
    private static final String TAG = "RecordTransferMgr";
    private static RecordTransferMgr mInstance;
    private Context mContext;
    private RecordTransferService recordTransferService;

    protected RecordTransferMgr(Context context) {
        mContext = context;
    }

    /**
     * The context is stored as given, and only the first call's context is kept.
     */
    public static synchronized RecordTransferMgr createInstance(Context context) {
        if (mInstance == null){
            mInstance = new RecordTransferMgr(context);
        }
        return mInstance;
    }

    public static RecordTransferMgr getInstance() {
        if (mInstance == null){
            throw new PuremicPlayerException("please create instance first - RecordTransferMgr");
        }
        return mInstance;
    }

    // The native audioProcess library behind JniUtil is not loaded: JniUtil does its work in Java.

    public int close() {
        return recordTransferService.stop();
    }

    public void deinit() {
        recordTransferService.release();
        recordTransferService = null;
        // Clearing the static reference makes getInstance throw until createInstance is called
        // again.
        mInstance = null;
        mContext = null;
    }

    public void init() {
        // Repeated init calls reuse the existing service instead of binding a second time.
        if (recordTransferService == null) {
            recordTransferService = new RecordTransferService(mContext);
            Log.v(TAG, " ------> Init RecordTransferService");
        }
    }

    public boolean isBindSuccess() {
        // Returns false before init and after deinit; otherwise it only says the bind request was
        // accepted, not that the service has connected.
        return recordTransferService != null && recordTransferService.isBindSuccess();
    }

    public int open() {
        // Returns 0 or -1 as listed in RecordServiceConstant.
        return recordTransferService.start();
    }

    public void registerListener(IRecordTransfer iRecordTransfer) {
        recordTransferService.registerCallback(iRecordTransfer);
    }

    public void setAudioParams(AudioParams audioParams) {
        recordTransferService.setAudioParams(audioParams);
    }

    public void unRegisterListener(IRecordTransfer iRecordTransfer) {
        recordTransferService.unRegisterCallback(iRecordTransfer);
    }
}
