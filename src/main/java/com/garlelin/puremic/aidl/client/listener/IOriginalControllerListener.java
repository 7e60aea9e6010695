/*
 * The app's side of original-sound mode. The player queries the order list by index and says which
 * song is playing. It asks the app to delete a song, move it to the top, open its dialog, or
 * upload or save a recording, and each of these returns whether it was done.
 */
package com.garlelin.puremic.aidl.client.listener;

import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;

/**
 * @brief 原声模式监听器: 由App回答播放器对已点列表与录音的请求
 */
public interface IOriginalControllerListener {

    int getOrderSongCount();

    SongInfo getOrderSongInfo(int index);

    SongInfo getOrderSongDetailInfo(int index);

    void setPlayingSongInfo(SongInfo songInfo);

    String getUrlBySongId(String songId);

    boolean deleteOrderSong(int localId);

    boolean topSong(int localId);

    boolean openSongDialog(int localId);

    boolean uploadRec(RecInfo recInfo);

    boolean saveRec(RecInfo recInfo);
}
