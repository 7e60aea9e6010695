package com.garlelin.puremic.aidl.client.listener;

/**
 * @brief 数字音频控制监听器
 */
public interface IAudioControllerListener {

    /**
     * @brief 音频服务已连接(连接后约一秒在主线程通知)
     */
    void onServiceConnected();

    /**
     * @brief 音频服务已断开
     */
    void onServiceDisconnected();

    /**
     * @brief USB音频设备插拔
     * @param connected 是否已连接
     */
    void onUsbDeviceChanged(boolean connected);
}
