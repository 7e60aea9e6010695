/*
 * Shares the app key and a listener bridge with PMSongService through its static fields, and
 * launches the player in Original mode. After createInstance, init() publishes PrivateKey and
 * pmSongServiceListener; deinit() nulls them together with context, appKey, the app listener and
 * the singleton. The bridge passes each service query to the IOriginalControllerListener set by
 * the app and returns false, 0 or null when none is set.
 */
package com.garlelin.puremic.aidl.client.control.Original;

import android.content.Context;

import com.garlelin.puremic.aidl.client.control.BaseController;
import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.ScoreViewButton;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.listener.IOriginalControllerListener;
import com.garlelin.puremic.aidl.client.listener.IPMSongServiceListener;
import com.garlelin.puremic.aidl.client.service.PMSongService;
import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.util.PlayerMode;

public class OriginalController extends BaseController {
    
    private static OriginalController instance = null;
    
    /**
     * Read on every bridge call, so replacing it through setOriginalControllerListener takes
     * effect at once; deinit sets it to null.
     */
    private IOriginalControllerListener listener;
    
    /**
     * One bridge per controller. It is what init publishes as PMSongService.pmSongServiceListener.
     */
    private IPMSongServiceListener serviceListener = new IPMSongServiceListener() {
        @Override
        public boolean deleteOrderSong(int localId) {
            if (listener != null)
                return listener.deleteOrderSong(localId);
            return false;
        }
        
        @Override
        public boolean openSongDialog(int localId) {
            if (listener != null)
                return listener.openSongDialog(localId);
            return false;
        }
        
        @Override
        public boolean topSong(int localId) {
            if (listener != null)
                return listener.topSong(localId);
            return false;
        }
        
        @Override
        public boolean uploadRec(RecInfo recInfo) {
            if (listener != null)
                return listener.uploadRec(recInfo);
            return false;
        }
        
        @Override
        public void onPlayStatusChanged(int status) {
        
        }
        
        @Override
        public void onSaveRecordStatusChanged(int status) {
        
        }
        
        @Override
        public int getOrderSongCount() {
            if (listener != null)
                return listener.getOrderSongCount();
            return 0;
        }
        
        @Override
        public SongInfo getOrderSongInfo(int index) {
            if (listener != null)
                return listener.getOrderSongInfo(index);
            return null;
        }
        
        @Override
        public SongInfo getOrderSongDetailInfo(int index) {
            if (listener != null)
                return listener.getOrderSongDetailInfo(index);
            return null;
        }
        
        @Override
        public void setPlayingSongInfo(SongInfo songInfo) {
            if (listener != null)
                listener.setPlayingSongInfo(songInfo);
        }
        
        
        @Override
        public String getUrlBySongId(String songId) {
            if (listener != null)
                return listener.getUrlBySongId(songId);
            return null;
        }
        
        @Override
        public boolean saveRec(RecInfo recInfo) {
            if (listener != null)
                return listener.saveRec(recInfo);
            return false;
        }
    
        @Override
        public boolean onKey(boolean isLocal, int keyCode) {
            return false;
        }
    };
    
    protected OriginalController(Context context, String appKey) {
        super(context, appKey);
    }
    
    /**
     * Throws a plain RuntimeException until createInstance has run, and again after deinit.
     */
    public static OriginalController getInstance() {
        if (instance == null) {
            throw new RuntimeException("please creat instance first");
        }
        return instance;
    }
    
    /**
     * Later calls ignore their arguments and return the instance that already exists.
     */
    public static synchronized OriginalController createInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new OriginalController(context, appKey);
        }
        return instance;
    }
    
    @Override
    public void deinit() {
        // The singleton is cleared unconditionally, so the next createInstance builds a new
        // controller. Any kept reference to this one then has a null context for startPlayer.
        instance = null;
        context = null;
        appKey = null;
        PMSongService.PrivateKey = null;
        PMSongService.pmSongServiceListener = null;
        listener = null;
    }
    
    @Override
    public void init() {
        // PMSongService reads the key and the callbacks from these static fields, so they stay
        // unset until init runs.
        PMSongService.PrivateKey = appKey;
        PMSongService.pmSongServiceListener = serviceListener;
    }
    
    public void setOriginalControllerListener(IOriginalControllerListener listener) {
        this.listener = listener;
    }
    
    public boolean startPlayer(ScoreViewButton buttonSetting) {
        // The button settings go to PlayerLauncher together with the Original mode, and the
        // launcher's result is returned unchanged.
        return PlayerLauncher.startPlayer(context, PlayerMode.Original, buttonSetting);
    }
}
