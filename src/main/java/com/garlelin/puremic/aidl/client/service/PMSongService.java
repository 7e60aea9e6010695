/*
 * Bound Android service that exposes IPmSongService to another process and forwards each call to
 * the static pmSongServiceListener set by the host app. With no listener set, calls return neutral
 * values: false, 0, an empty map or an empty string. Song and record details travel as flat
 * arguments and are packed into SongInfo or RecInfo on the way in, and turned back into maps
 * through parseToMap on the way out. Calls from other processes arrive on binder threads, so the
 * listener is called on those threads rather than the main thread.
 */
package com.garlelin.puremic.aidl.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garlelin.puremic.IPmSongService;
import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.listener.IPMSongServiceListener;
import com.garlelin.puremic.aidl.client.util.RsaSigner;

import java.util.HashMap;
import java.util.Map;

public class PMSongService extends Service {
    /**
     * Reported to the remote caller through getVersion.
     */
    private final String VERSION = "1";
    /**
     * Static and shared by every instance; it must be set before getSignature is called.
     */
    public static String PrivateKey;
    /**
     * Static, so a listener set by the app is seen by every binding; null makes each call return
     * its default.
     */
    public static IPMSongServiceListener pmSongServiceListener;
    private IPmSongService.Stub mBinder = new IPmSongService.Stub() {
        @Override
        public String getPackageName() {
            return PMSongService.this.getPackageName();
        }

        @Override
        public String getVersion() {
            return VERSION;
        }

        @Override
        public void onSaveRecordStatusChanged(int status) {
            if (null != pmSongServiceListener) {
                pmSongServiceListener.onSaveRecordStatusChanged(status);
            }
        }

        @Override
        public void setPlayerState(int state) {

        }

        @Override
        public void onPlayStatusChanged(int status) {
            if (null != pmSongServiceListener) {
                pmSongServiceListener.onPlayStatusChanged(status);
            }
        }

        @Override
        public void addRecSong(int status, String id) {

        }

        @Override
        public boolean setTopSong(int index) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.topSong(index);
            } else {
                return false;
            }
        }

        @Override
        public Map getPlaySongInfo() {
            return new HashMap();
        }

        @Override
        public void setPlaySongInfo(String id, String songName, String singer, String url) {
            if (pmSongServiceListener != null) {
                // The URL is not a constructor argument, so it is set separately before the object
                // is handed to the listener.
                SongInfo songInfo = new SongInfo(id, songName, singer);
                songInfo.setUrl(url);
                pmSongServiceListener.setPlayingSongInfo(songInfo);
            }
        }

        @Override
        public Map getOrderSongInfo(int index) {
            if (pmSongServiceListener != null) {
                // Listing entries come from getOrderSongInfo, while getOrderPlaySongInfo below
                // uses getOrderSongDetailInfo for the same index.
                SongInfo songInfo = pmSongServiceListener.getOrderSongInfo(index);
                if (songInfo != null) {
                    // A null SongInfo for an index falls through to the empty map, so callers
                    // cannot tell a missing entry from having no listener.
                    return songInfo.parseToMap();
                }
            }
            return new HashMap();
        }

        @Override
        public int getOrderSongCnt() {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.getOrderSongCount();
            }
            return 0;
        }

        @Override
        public boolean deleteOrderSong(int index) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.deleteOrderSong(index);
            }
            return false;
        }

        @Override
        public Map getOrderPlaySongInfo(int index) {
            if (pmSongServiceListener != null) {
                SongInfo songInfo = pmSongServiceListener.getOrderSongDetailInfo(index);
                if (songInfo != null) {
                    return songInfo.parseToMap();
                }
            }
            return new HashMap();
        }

        @Override
        public String getUrlById(String id) {
            if (pmSongServiceListener != null) {
                pmSongServiceListener.getUrlBySongId(id);
            }
            return "";
        }

        @Override
        public boolean onKey(boolean isPressed, int index) {
            if (pmSongServiceListener != null) {
                return pmSongServiceListener.onKey(isPressed, index);
            }
            return false;
        }

        @Override
        public String getSignature(int index) {
            // The index is signed as its decimal text, so index 3 signs the string "3" with
            // PrivateKey.
            return RsaSigner.sign(String.valueOf(index), PrivateKey);
        }

        @Override
        public boolean openSongDialog(int type) {
            if (pmSongServiceListener != null) {
                pmSongServiceListener.openSongDialog(type);
            }
            return false;
        }

        @Override
        public void uploadRecSong(String id, String recordUrl) {
            if (pmSongServiceListener != null) {
                // Only the id and record URL are set; every other RecInfo field keeps its default.
                RecInfo recInfo = new RecInfo();
                recInfo.setId(id);
                recInfo.setRecUrl(recordUrl);
                pmSongServiceListener.uploadRec(recInfo);
            }
        }

        @Override
        public boolean addRecSongFile(String recId, int time, String recUrl, int duration, String recSourceSongId, String recSourceDataId, int score, String param) {
            if (pmSongServiceListener != null) {
                RecInfo recInfo = new RecInfo();
                recInfo.setId(recId);
                // The source song id is stored as the song name, the source data id as the singer,
                // and time as the before-record time.
                recInfo.setSongName(recSourceSongId);
                recInfo.setSinger(recSourceDataId);
                recInfo.setBeforeRecordTime(time);
                recInfo.setRecUrl(recUrl);
                recInfo.setDuration(duration);
                recInfo.setScore(score);
                recInfo.setParam(param);
                return pmSongServiceListener.saveRec(recInfo);
            }
            return false;
        }

        @Override
        public boolean addRecFile(int time, String recId, int duration, String recUrl, String recSourceSongId) {
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The same stub is returned for every binding, so all clients share one listener.
        return mBinder;
    }
}
