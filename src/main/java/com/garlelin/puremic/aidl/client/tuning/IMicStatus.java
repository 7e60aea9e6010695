package com.garlelin.puremic.aidl.client.tuning;

/**
 * 话筒状态回调, 对应广播 dongleStatus 的 0 到 4
 */
public interface IMicStatus {

    /* 0: 接收器断开 */
    void onDeviceDisconnected();

    /* 1: 接收器连接, 未通过验证 */
    void onDeviceConnectedWithoutVerification();

    /* 2: 接收器连接, 已通过验证 */
    void onDeviceConnectedWithVerification();

    /* 3: 话筒开机 */
    void onPowerOn();

    /* 4: 话筒关机 */
    void onPowerOff();
}
