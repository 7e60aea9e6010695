/*
 * A read-only identity of the device the app runs on; each implementation decides where every
 * value comes from.
 */
package com.fenrerex.deviceapi;

/**
 * Identity of the TV the app runs on: BaseDevice answers from the platform, MiTvDevice from the
 * vendor's device API.
 */
public interface IDevice {

    String getDeviceMac();

    String getDeviceName();

    String getPlatform();

    String getRomVersion();

    String getLocale();

    String getAnonymousDeviceId();

    String getDeviceId();

    int getOperatorId();
}
