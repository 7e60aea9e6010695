/*
 * Default device-information provider built on the platform Build values, the default Locale and
 * DeviceUtils2 helpers; subclasses replace individual answers.
 */
package com.fenrerex.deviceapi;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class BaseDevice implements IDevice {
    protected Context context;

    /**
     * Package-private, so instances are created only within this package.
     */
    BaseDevice(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceMac() {
        return DeviceUtils2.getMacAddress(this.context);
    }

    @Override
    public String getDeviceName() {
        return Build.MODEL;
    }

    @Override
    public String getPlatform() {
        return DeviceUtils2.getPlatform(this.context);
    }

    @Override
    public String getRomVersion() {
        // Joins release and incremental build with a dot, for example release 9 and incremental
        // V11.0.1 give "9.V11.0.1".
        return Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL;
    }

    @Override
    public String getLocale() {
        // Returns the country part only, for example "CN" for zh_CN, and an empty string if the
        // default locale has no country.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getAnonymousDeviceId() {
        return DeviceUtils2.getAnonymousId(context, context.getPackageName());
    }

    @Override
    public String getDeviceId() {
        String mac = getDeviceMac();
        // Derived from the MAC text, whose bytes come from the platform's default charset, so the
        // id changes whenever getDeviceMac returns a different string.
        return DeviceUtils2.digest(mac.getBytes());
    }

    @Override
    public int getOperatorId() {
        // Constant 1 for every device of this base type.
        return 1;
    }
}
