/*
 * Answers every request that arrives through IPmSongService. List queries by index return counts,
 * SongInfo objects or URLs. Actions return whether they were done, and the status and key calls
 * pass on the player's state. It includes every method of IOriginalControllerListener and of
 * IFlowUIControllerListener except onAcceptMicBuffer, so an implementation can forward each call
 * to a listener of either mode.
 */
package com.garlelin.puremic.aidl.client.listener;

import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;

/**
 * @brief PMSongService 的处理者: 播放器通过 IPmSongService 发来的请求由它回答
 */
public interface IPMSongServiceListener {

    /* 已点歌曲数 */
    int getOrderSongCount();

    /* 已点列表中第index首歌曲 */
    SongInfo getOrderSongInfo(int index);

    /* 已点列表中第index首歌曲的播放信息 */
    SongInfo getOrderSongDetailInfo(int index);

    /* 播放器正在播放的歌曲 */
    void setPlayingSongInfo(SongInfo songInfo);

    String getUrlBySongId(String songId);

    boolean deleteOrderSong(int index);

    boolean topSong(int index);

    boolean openSongDialog(int index);

    boolean onKey(boolean isUp, int keyCode);

    void onPlayStatusChanged(int status);

    void onSaveRecordStatusChanged(int status);

    boolean uploadRec(RecInfo recInfo);

    boolean saveRec(RecInfo recInfo);
}
