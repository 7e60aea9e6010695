/*
 * Decides whether a supported microphone device is present by running three checks in order and
 * stopping at the first positive one: a dongle check, the USB host device list, then the sound
 * card listing read through a shell command. Everything is static and keeps no state between
 * calls, so each call repeats the checks.
 */
package com.garlelin.puremic.aidl.client.mgr;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;

import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.util.PuremicLog;
import com.garlelin.puremic.aidl.client.util.ShellUtils;
import com.garlelin.puremic.aidl.client.util.UsbDeviceChecker;

import java.util.Map;

/**
 * device detector.
 */
public class DeviceDetector {
    /**
     * @return true if the sound card list contains the vendor marker.
     */
    private static boolean checkByShell() {
        PuremicLog.log("by shell");
        ShellUtils.CommandResult cmdResult = ShellUtils.exec3("cat /proc/asound/cards", false);
        // A non-zero exit code or empty output, for example when the listing cannot be read,
        // counts as no device.
        if (cmdResult.exitCode == 0 && !TextUtils.isEmpty(cmdResult.output)) {
            // A plain substring match over the whole listing, so the marker may appear on any
            // card's line.
            return cmdResult.output.contains("www.garlelin.com");
        }
        return false;
    }

    /**
     * @param context with context
     * @return true if a supported USB device is attached.
     */
    private static boolean checkByUsbManager(Context context) {
        // Manufacturer and product names need API 21, so on older releases this check always
        // reports no device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PuremicLog.log("by usb manager");
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                return false;
            }
            Map<String, UsbDevice> deviceList = usbManager.getDeviceList();
            // Every attached USB device is tested, and the first one the checker accepts ends the
            // search.
            for (String key : deviceList.keySet()) {
                UsbDevice value = deviceList.get(key);
                if (value != null) {
                    if (UsbDeviceChecker.isSupportedDevice(value.getManufacturerName(), value.getProductName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isPuremicDevice(Context context) {

        // The dongle check runs first, and a positive result skips both slower checks.
        boolean isLscmDonglePresent = PlayerLauncher.isLscmDonglePresent(context);
        if (isLscmDonglePresent) {
            return true;
        }

        boolean fromUsbManager = checkByUsbManager(context);
        PuremicLog.log("getByUsbManager, result:" + fromUsbManager);
        // The shell listing is consulted only when the USB check finds nothing, and its result
        // becomes the final answer.
        if (!fromUsbManager) {
            boolean fromShell = checkByShell();
            PuremicLog.log("getByShell, result:" + fromShell);
            return fromShell;
        }
        return true;
    }
}
