/*
 * Single callback handed each converted block of recorded PCM as one byte array.
 */
package com.garlelin.puremic.aidl.client.listener;

/**
 * @brief 录音数据监听器, 收到按 AudioParams 重采样后的 PCM 数据(主线程)
 */
public interface IRecordTransfer {

    void read(byte[] data);
}
