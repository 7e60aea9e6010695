/*
 * Single-method callback that passes on the integer focusChange value the service reports,
 * unchanged.
 */
package com.garlelin.puremic.aidl.client.listener;

/**
 * @brief 音频焦点监听器, 收到服务端的 focusChange 值
 */
public interface IAudioFocusListener {

    void onAudioFocusChange(int focusChange);
}
