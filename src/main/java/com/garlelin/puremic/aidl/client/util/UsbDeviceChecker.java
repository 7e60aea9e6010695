/*
 * Matches USB devices by lowercased name text. hasXxDevice scans the devices attached through
 * UsbManager and decides on the first whose product name contains both required words.
 * isSupportedDevice checks a vendor and product string pair against two fixed combinations.
 */
package com.garlelin.puremic.aidl.client.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UsbDeviceChecker {

    /**
     * 检测第一个PureMic设备的型号是否以x开头
     */
    public static boolean hasXxDevice(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // HashMap order is unspecified, so when several devices match, which one decides is not
        // fixed.
        for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
            UsbDevice usbDevice = entry.getValue();
            // A null product name becomes the text "null", which contains neither required word.
            String deviceName = String.valueOf(usbDevice.getProductName()).toLowerCase();
            if (deviceName.contains("garlelin") && deviceName.contains("puremic")) {
                // The model is the third space-separated word, e.g. "garlelin puremic x1" gives
                // "x1", which counts.
                String[] split = deviceName.split(" ");
                // The first matching device ends the scan either way, and a name with fewer than
                // three words gives false.
                return split.length >= 3 && split[2].startsWith("x");
            }
        }
        return false;
    }

    /**
     * 是否支持的设备
     */
    public static boolean isSupportedDevice(String vendor, String product) {
        // Null or empty input gives false. The vendor must contain the domain-like string while
        // the product contains the required word, or the vendor must equal a short fixed name
        // while the product contains it.
        if (TextUtils.isEmpty(product) || TextUtils.isEmpty(vendor)) {
            return false;
        }

        String deviceNameLowerCase = product.toLowerCase();
        String vendorLowerCase = vendor.toLowerCase();

        if (vendorLowerCase.contains("www.mic-vendor.example") && deviceNameLowerCase.contains("puremic")) {
            return true;
        }

        if ("tcl".equals(vendorLowerCase) && deviceNameLowerCase.contains("tcl")) {
            return true;
        }

        return false;
    }
}
