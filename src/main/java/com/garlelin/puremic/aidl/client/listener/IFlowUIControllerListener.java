/*
 * Callbacks the floating-window mode makes on the app. They deliver microphone buffers and the
 * play and record status codes. They also put questions about the order list to the app, which
 * answers with counts, SongInfo objects, URLs and yes/no results.
 */
package com.garlelin.puremic.aidl.client.listener;

import com.garlelin.puremic.aidl.client.entity.SongInfo;

/**
 * @brief 悬浮窗模式监听器: 麦克风音频数据, 播放状态, 以及播放器对已点列表的请求
 */
public interface IFlowUIControllerListener {

    /**
     * @brief 麦克风音频数据(在socket读取线程回调, 缓冲区会被复用)
     */
    void onAcceptMicBuffer(byte[] buffer, int offset, int size);

    void onPlayStatusChanged(int status);

    void onSaveRecordStatusChanged(int status);

    int getOrderSongCount();

    SongInfo getOrderSongDetailInfo(int index);

    String getUrlBySongId(String songId);

    boolean deleteOrderSong(int index);

    boolean onKey(boolean isUp, int keyCode);
}
