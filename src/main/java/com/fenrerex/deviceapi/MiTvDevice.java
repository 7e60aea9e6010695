/*
 * Device-information provider that answers each IDevice query from the VendorDeviceInfo library,
 * stored settings or vendor system properties instead of BaseDevice's generic sources.
 */
package com.fenrerex.deviceapi;

import android.content.Context;

import vendor.device.VendorDeviceInfo;

public class MiTvDevice extends BaseDevice{
    MiTvDevice(Context context) {
        super(context);
    }

    @Override
    public String getDeviceMac() {
        return VendorDeviceInfo.getMacAddress();
    }

    @Override
    public String getDeviceName() {
        return VendorDeviceInfo.getDeviceName(context);
    }
    
    @Override
    public String getPlatform() {
        // A stored "mi_platform_id" setting takes precedence, and -1 means unset. For example a
        // stored value of 610 gives "610", while an absent setting, or one stored as -1, falls
        // back to the vendor platform id.
        int platformId = DeviceUtils2.getInt(context, "mi_platform_id", -1);
        platformId = (platformId == -1) ? VendorDeviceInfo.getPlatformId() : platformId;
        return String.valueOf(platformId);
    }

    @Override
    public String getRomVersion() {
        return DeviceUtils2.getRomVersion();
    }

    @Override
    public String getLocale() {
        // The region comes from the ro.mitv.region system property rather than from the default
        // Locale.
        return DeviceUtils2.getSystemProperty("ro.mitv.region");
    }

    @Override
    public String getAnonymousDeviceId() {
        return VendorDeviceInfo.getAnonymousId(context, context.getPackageName());
    }

    @Override
    public String getDeviceId() {
        // Comes straight from the vendor library rather than from a digest of the MAC address as
        // in BaseDevice.
        return VendorDeviceInfo.getDeviceId();
    }

    @Override
    public int getOperatorId() {
        return VendorDeviceInfo.getOperatorId();
    }
}
