/*
 * Single-method callback that passes on the integer media-session status the service reports,
 * unchanged.
 */
package com.garlelin.puremic.aidl.client.listener;

/**
 * @brief 媒体会话状态监听器, 收到服务端的 status 值
 */
public interface IMediaSessionListener {

    void onStatusChanged(int status);
}
