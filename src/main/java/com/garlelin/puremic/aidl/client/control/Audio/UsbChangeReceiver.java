/*
 * Turns the device-changed broadcast into a callback on the owning AudioController's listener. The
 * callback fires for stable changes, and also for the first broadcast of any kind, because the
 * owner's notifyEnabled flag starts true and is cleared on the first notification. owner must be
 * assigned before any broadcast arrives, since it is dereferenced without a check.
 */
package com.garlelin.puremic.aidl.client.control.Audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlelin.puremic.aidl.client.util.PuremicLog;

class UsbChangeReceiver extends BroadcastReceiver {

    AudioController owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.garlelin.puremic.dongle_device_changed".equals(intent.getAction())){
            // When the extra is missing this defaults to 1, meaning a stable change. With both
            // extras missing, the listener is told the device is disconnected, because usb_connect
            // defaults to 0.
            int isStableChanged = intent.getIntExtra("usb_changed", 1);
            int isConnected = intent.getIntExtra("usb_connect", 0);

            PuremicLog.log("usb device changed, changed:" + isStableChanged + ", connected:" + isConnected);

            // 仅在稳定变化或首次收到广播时通知
            if(isStableChanged == 1 || owner.notifyEnabled) {
                // 清除首次通知标志
                owner.notifyEnabled = false;

                if(owner.listener != null) {
                    // Only the value 1 counts as connected; any other integer is reported as
                    // false.
                    owner.listener.onUsbDeviceChanged(isConnected == 1);
                }
            }
        }
    }
}
