/*
 * Gives apps an int-returning client for a bound Android microphone service. The constructor works
 * out the caller's package name, builds a binder stub that forwards device-change codes to the
 * app's callback, and binds on a background thread. When the connection arrives, the proxy is
 * stored in a static field, the stub is registered under the package name, and the app callback
 * gets SERVICE_ON_BIND. Each WMA_ method returns -1 while that proxy is null; otherwise it
 * forwards to the matching service call with callingApp as the first argument. Calls made before
 * the bind completes return -1, so callers wait for SERVICE_ON_BIND first.
 */
package com.zenrevo.whaleymicsdk.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKCallBack;
import com.zenrevo.whaleymicsdk.service.IZenrevoMicSDKServiceEx;

import java.util.List;

public class ZenrevoMicSDKManager {
    private final static String TAG = "ZenrevoMicSDKManager";
    /**
     * Package name sent as the first argument of every service call. The constructor sets it, and
     * WMA_Create or WMA_GetToken can overwrite it for all later calls.
     */
    private String callingApp = "";
    private final Context mContext;
    /**
     * App callback read on every device-change event and at bind time. Null means events get -1
     * and no bind signal is sent.
     */
    private ZenrevoMicCallBack mMicCallBack;
    /**
     * Plain Binder made once per instance and handed to the service on each WMA_Create.
     */
    private final IBinder mICallBack;
    /**
     * Static, so every instance in the process shares one proxy. Null before binding and after a
     * disconnect, which makes WMA_ methods return -1.
     */
    private static IZenrevoMicSDKServiceEx sService;
    /**
     * Stub the service calls back into. It stays null when an instance is built while the shared
     * proxy is already set.
     */
    private IZenrevoMicSDKCallBack mCallBack;
    /**
     * Passed to ZenrevoMicCallBack.micServiceCallBack once the binding completes. The same callback
     * also receives the raw devchange codes from the service.
     */
    public int SERVICE_ON_BIND = 16;
    /**
     * Derived values: USB_STATE_CHANGED_REMOVE is 32 + 1 = 33 and USB_STATE_CHANGED_ADD is 32 + 2
     * = 34.
     */
    public int USB_STATE_CHANGED_MSG = 32;
    public int USB_STATE_CHANGED_REMOVE = USB_STATE_CHANGED_MSG + 1;
    public int USB_STATE_CHANGED_ADD = USB_STATE_CHANGED_MSG + 2;

    /**
     * ServiceConnection callbacks run on the main thread, even though bindService is called from
     * the worker thread started in the constructor.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "onServiceConnected!!!!");
            sService = IZenrevoMicSDKServiceEx.Stub.asInterface(service);
            Log.i(TAG, "IZenrevoMicSDKService = " + sService + " mCallBack=" + mCallBack + "  callingApp=" + callingApp);
            try {
                // Registers the device-change stub under callingApp. A RemoteException here is
                // only logged, so the bind signal below is still sent.
                sService.WMSEx_RegisterCallback(callingApp, mCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The signal is sent only if a callback was registered before the connection arrived.
            // A callback registered later never sees SERVICE_ON_BIND.
            if (mMicCallBack != null) {
                int ret = mMicCallBack.micServiceCallBack(SERVICE_ON_BIND);
                Log.d(TAG, "micServiceCallBack  RET=" + ret);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "onServiceDisconnected!!!!!!");
            // Clearing the shared proxy makes every WMA_ method on every instance return -1 until
            // a new connection sets it again.
            sService = null;
        }
    };

    public ZenrevoMicSDKManager(Context context) {
        mCallBack = null;
        mICallBack = new Binder();
        mContext = context;
        // Outside a binder transaction, getCallingUid returns this process's own uid. Apps sharing
        // a user id get a name such as "android.uid.system:1000", which WMA_Create replaces.
        callingApp = mContext.getPackageManager().getNameForUid(Binder.getCallingUid());

        Log.d(TAG, "ZenrevoMicSDKManager  callingApp=" + callingApp);
        // Binding happens only when no proxy exists yet. A second instance built after connection
        // reuses the shared proxy and never registers its own stub.
        if (sService == null) {
            mCallBack = new IZenrevoMicSDKCallBack.Stub() {

                // Device-change codes from the service are passed through unchanged. The app
                // callback's return value goes back to the service, and -1 is returned when no
                // callback is set.
                public int MicDevChangeCallBack(int devchange) throws RemoteException {
                    Log.d(TAG, "MicDevChangeCallBack  mMicCallBack=" + mMicCallBack);
                    if (mMicCallBack != null) {
                        return mMicCallBack.micServiceCallBack(devchange);
                    }
                    return -1;
                }
            };
            Log.d(TAG, "ZenrevoMicSDKManager mCallBack=" + mCallBack);
            // Binding runs on a separate thread, so the constructor returns at once and the proxy
            // is still null right afterwards.
            new Thread(new Runnable() {

                public void run() {
                    startBindService();
                }
            }).start();
        }
    }

    /**
     * Converts an implicit service intent into an explicit one by looking up the matching service.
     * Returns null unless exactly one service matches; for example, zero or two matches give null.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        ComponentName component;
        Log.d(TAG, "createExplicitFromImplicitIntent");
        if (resInfo == null || resInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resInfo.get(0);
        component = new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);
        // Copies the original intent so its action and extras are kept, then pins it to the single
        // resolved component.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    private void startBindService() {
        Log.d(TAG, "try to startBindService");
        // Re-checked on the worker thread so that a connection finished meanwhile is not bound
        // twice.
        if (sService != null) {
            return;
        }
        Log.d(TAG, "starting Bind Service");
        Intent serviceIntent = new Intent("com.zenrevo.intent.action.ZenrevoMicServiceEx");
        Intent rreak = createExplicitFromImplicitIntent(mContext, serviceIntent);
        // With no unique match, binding is skipped without notice, so the proxy stays null and
        // every WMA_ call returns -1.
        if (rreak == null) {
            return;
        }
        serviceIntent = new Intent(rreak);
        Log.d(TAG, "binding mServiceIntent");
        // BIND_AUTO_CREATE starts the service if it is not running. The result arrives later
        // through mServiceConnection.
        mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns 0 once the request is sent, whatever the service does with it. Returns -1 only when
     * unbound; a RemoteException is logged and still gives 0.
     */
    public int WMA_Create(String packageName, int bufsize, String devname) {
        if (sService == null) {
            return -1;
        }
        try {
            Log.d(TAG, "WMA_Create  " + packageName + "  " + bufsize + "  " + devname);
            // the shared system uid gives no usable package name, so the caller-supplied one is used instead
            if (callingApp.equals("android.uid.system:1000") || callingApp.equals("")) {
                // The overwrite persists, so every later call from this instance uses the supplied
                // packageName.
                callingApp = packageName;
                Log.d(TAG, "callingApp  change to " + callingApp);
                sService.WMSEx_Create(packageName, bufsize, devname, mICallBack);
                return 0;
            }
            sService.WMSEx_Create(callingApp, bufsize, devname, mICallBack);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Fills the caller's array with the supported devices. miclist must already hold at least as
     * many non-null entries as the count reports. For a count of 3, three parallel arrays are
     * filled by the service and copied into miclist[0] to miclist[2].
     */
    public int WMA_DevSupportList(MicList[] miclist) {
        int ret = 0;
        int listsize = WMA_DevSupportListCount();
        // A count of 0, or -1 from an unbound or failing service, returns -1 before any array is
        // built.
        if (listsize <= 0) {
            return -1;
        }
        String[] names = new String[listsize];
        int[] indexes = new int[listsize];
        boolean[] selected = new boolean[listsize];
        if (sService != null && listsize > 0) {
            try {
                // The service fills the three arrays in parallel, so element i of each describes
                // the same device.
                sService.WMSEx_DevSupportList(callingApp, indexes, names, selected);
                int i = 0;
                while (i < listsize) {
                    miclist[i].setIndex(indexes[i]);
                    miclist[i].SetName(names[i]);
                    miclist[i].setSelected(selected[i]);
                    i++;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * Returns the service's count, or -1 when unbound or when the remote call throws.
     */
    public int WMA_DevSupportListCount() {
        int ret = -1;
        Log.d(TAG, "WMA_DevSupportListCount");
        if (sService != null) {
            try {
                ret = sService.WMSEx_DevSupportListCount(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns 0 once the request is sent, including when the remote call throws. Returns -1 only
     * when unbound.
     */
    public int WMA_Distroy() {
        if (sService == null) {
            return -1;
        }
        try {
            sService.WMSEx_Distroy(callingApp);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the service's value, or -1 when unbound or on a RemoteException. Most query and
     * control methods below follow this same pattern.
     */
    public int WMA_GetHandShakeStatus() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_GetHandShakeStatus(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_GetMicStatus() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_GetMicStatus(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Looks up the package name from the calling uid again before asking. This replaces any name
     * that WMA_Create set earlier.
     */
    public int WMA_GetToken() {
        int ret = -1;
        if (mContext != null) {
            callingApp = mContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        }
        if (sService == null) {
            return -1;
        }
        try {
            ret = sService.WMSEx_GetToken(callingApp);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int WMA_GetVolume(int vol) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_GetVolume(callingApp, vol);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_Pause() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_Pause(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Passes the caller's buffer and size to the service and returns whatever count or code the
     * service gives back.
     */
    public int WMA_Read(byte[] data, int size) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_Read(callingApp, data, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecCreate(int audiosource, int bf, int af) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecCreate(callingApp, audiosource, bf, af);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecDestroy() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecDestroy(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecGetAvail() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecGetAvail(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecGetMinBuf(int sampleRateInHz, int channelConfig) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecGetMinBuf(callingApp, sampleRateInHz, channelConfig);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecStart() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecStart(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_RecStop() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_RecStop(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Only stores the callback, which the stub and the connection handler read when they fire. It
     * is never sent to the service.
     */
    public int WMA_RegisterCallback(ZenrevoMicCallBack callBack) throws RemoteException {
        mMicCallBack = callBack;
        return 0;
    }

    public int WMA_Resume() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_Resume(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_SaveRec(int index, String bundleNamw, String extNmae) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_SaveRec(callingApp, index, bundleNamw, extNmae);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_SelectRecDev(int index) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_SelectedRecDev(callingApp, index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_SelectedDEVIndex() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_SelectedDEVIndex(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_SetRecMode(int mode) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_SetRecMode(callingApp, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns 0 once the token is sent, including on a RemoteException. Returns -1 only when
     * unbound.
     */
    public int WMA_SetSignedToken(String token) {
        if (sService == null) {
            return -1;
        }
        try {
            sService.WMSEx_SetSignedToken(callingApp, token);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Like WMA_SetSignedToken, this reports 0 whether or not the remote call succeeds.
     */
    public int WMA_SetVolume(int vol, int chanel) {
        if (sService == null) {
            return -1;
        }
        try {
            sService.WMSEx_SetVolume(callingApp, vol, chanel);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int WMA_StopSaveRec() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_StopSaveRec(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Reports 0 whether or not the remote call succeeds, and -1 only when unbound.
     */
    public int WMA_TrackCreate(int by, int sr, int cp) {
        if (sService == null) {
            return -1;
        }
        try {
            sService.WMSEx_TrackCreate(callingApp, by, sr, cp);
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int WMA_TrackDestroy() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_TrackDestroy(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_TrackGetAvail() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_TrackGetAvail(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_TrackGetLatency() {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_TrackGetLatency(callingApp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int WMA_TrackGetMinBuf(int by, int samplecount) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_TrackGetMinBuf(callingApp, by, samplecount);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * After this, device-change events from the service get -1 back from the stub.
     */
    public int WMA_UnRegisterCallback() throws RemoteException {
        mMicCallBack = null;
        return 0;
    }

    /**
     * Sends size bytes of data and returns the service's result, or -1 when unbound or on a
     * RemoteException.
     */
    public int WMA_Write(byte[] data, int size) {
        int ret = -1;
        if (sService != null) {
            try {
                ret = sService.WMSEx_Write(callingApp, data, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
