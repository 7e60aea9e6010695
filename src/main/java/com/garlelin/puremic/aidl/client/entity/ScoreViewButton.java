/*
 * Holds which buttons to show on the score view and packs those flags into one int bitmask for the
 * player. By default every button except upload is on, which gives 0x11110.
 */
package com.garlelin.puremic.aidl.client.entity;

public class ScoreViewButton {
    
    /**
     * Each mask sets one bit in a different hex digit, so the flags never overlap and the result
     * reads as a hex pattern of 0s and 1s.
     */
    private final int TYPE_NEXT = 0x10000;
    
    private final int TYPE_REPEAT = 0x1000;
    
    private final int TYPE_PLAY = 0x100;
    
    private final int TYPE_SAVE = 0x10;
    
    private final int TYPE_UPLOAD = 0x1;
    
    private boolean replay = true;
    
    private boolean playback = true;
    
    private boolean save = true;
    
    private boolean upload = false;
    
    private boolean next = true;
    
    /**
     * 转换为外部需要的参数
     */
    public int getShowButton() {
        // Each enabled flag ORs in its own mask. The defaults give 0x10000|0x1000|0x100|0x10 =
        // 0x11110, and upload alone gives 0x1.
        int showButton = 0;
        if(next)
            showButton = showButton | (TYPE_NEXT);
        if(replay)
            showButton = showButton | (TYPE_REPEAT);
        if(playback)
            showButton = showButton | (TYPE_PLAY);
        if(save)
            showButton = showButton | (TYPE_SAVE);
        if(upload)
            showButton = showButton | (TYPE_UPLOAD);
        return showButton;
    }
    
    public boolean isNext() {
        return next;
    }
    
    public boolean isPlayback() {
        return playback;
    }
    
    public boolean isReplay() {
        return replay;
    }
    
    public boolean isSave() {
        return save;
    }
    
    public boolean isUpload() {
        return upload;
    }
    
    public void setNext(boolean next) {
        this.next = next;
    }
    
    public void setPlayback(boolean playback) {
        this.playback = playback;
    }
    
    public void setReplay(boolean replay) {
        this.replay = replay;
    }
    
    public void setSave(boolean save) {
        this.save = save;
    }
    
    public void setUpload(boolean upload) {
        this.upload = upload;
    }
    
}
