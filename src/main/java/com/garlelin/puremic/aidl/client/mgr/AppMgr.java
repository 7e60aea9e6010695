/*
 * Keeps one process-wide connection to a remote karaoke app service and forwards app and player
 * lifecycle events to it. init must run before getInstance, which otherwise returns null. enterApp
 * either sends this app's package name as a key over an existing connection or starts a bind, and
 * the connection callback sends the same key once the service arrives. The other entry points call
 * the remote directly and log and swallow any exception, including the one thrown when no
 * connection exists yet. The binding flag stops overlapping bind requests and is cleared when a
 * connection arrives, drops, or no candidate package is installed.
 */
package com.garlelin.puremic.aidl.client.mgr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.karaoke.voice.KaraokeAppService;

import com.garlelin.puremic.aidl.client.util.PackageUtils;
import com.garlelin.puremic.aidl.client.util.PuremicLog;

public class AppMgr {
    /**
     * Set once by init and never cleared, so later init calls with other contexts are ignored.
     */
    private static AppMgr instance;
    private boolean binding = false;
    private KaraokeAppService appService;
    private Context context;
    /**
     * Connection callbacks run on the main thread and are the only places besides bindAppService
     * that update appService and binding.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PuremicLog.log("app mgr, connected");
            appService = KaraokeAppService.Stub.asInterface(service);
            // Clearing the flag here and on disconnect lets a later enterApp start a new bind
            // after the service goes away.
            binding = false;
            try {
                // The key is sent right after connecting, so the enterApp call that started the
                // bind does not need to be repeated.
                appService.setKey(context.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            PuremicLog.log("app mgr, disconnected");
            appService = null;
            binding = false;
        }
    };

    private AppMgr(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from retaining an Activity or
            // other short-lived context.
            instance = new AppMgr(context.getApplicationContext());
        }
    }

    public static AppMgr getInstance() {
        return instance;
    }

    private void bindAppService() {
        PuremicLog.log("app mgr, bind");
        // Repeated enterApp calls while a bind is pending return here without sending a second
        // request.
        if (binding) {
            return;
        }
        binding = true;
        String packageName = null;
        // The candidates are tried in a fixed order, and the first one installed is used even if a
        // later one is also present.
        if (PackageUtils.isPackageInstalled(context, "com.garlelin.tuning")) {
            packageName = "com.garlelin.tuning";
        } else if (PackageUtils.isPackageInstalled(context, "com.tcl.micmanager")) {
            packageName = "com.tcl.micmanager";
        } else if (PackageUtils.isPackageInstalled(context, "com.garlelin.karaokevoice")) {
            packageName = "com.garlelin.karaokevoice";
        }
        if (packageName == null) {
            // Resetting the flag lets a later call try again, for example after one of the
            // packages is installed.
            binding = false;
            return;
        }
        final Intent intent = new Intent("com.garlelin.karaoke.app.service");
        intent.setPackage(packageName);
        // The boolean returned by bindService is not checked, so binding is cleared only by the
        // connection callbacks.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void enterApp() {
        if (appService != null) {
            try {
                appService.setKey(context.getPackageName());
                PuremicLog.log("app mgr, enterApp");
            } catch (Exception e) {
                PuremicLog.log("app mgr, enterApp ->|");
            }
        } else {
            bindAppService();
        }
    }

    public void enterPlayer() {
        try {
            // With no connection, appService is null, and the resulting exception is caught and
            // logged as the failure line.
            appService.reset();
            PuremicLog.log("app mgr, enterPlayer");
        } catch (Exception e) {
            PuremicLog.log("app mgr, enterPlayer ->|");
        }
    }

    public void exitApp() {
        try {
            appService.getStatus();
            PuremicLog.log("app mgr, exitApp");
        } catch (Exception e) {
            PuremicLog.log("app mgr, exitApp ->|");
        }
    }

    public void exitPlayer() {
        try {
            appService.getVersion();
            PuremicLog.log("app mgr, exitPlayer");
        } catch (Exception e) {
            PuremicLog.log("app mgr, exitPlayer ->|");
        }
    }
}
