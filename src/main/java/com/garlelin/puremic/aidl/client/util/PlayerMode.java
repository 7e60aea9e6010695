/*
 * Lists the player modes; modeValue is the integer sent as PM_START_MODE when the player is
 * launched.
 */
package com.garlelin.puremic.aidl.client.util;

/**
 * puremic 播放器模式
 */
public enum PlayerMode {
    /**
     * 音频模式
     */
    Audio(0),

    /**
     * 纯净原声模式
     */
    Original(1),

    /**
     * 悬浮窗模式
     */
    FlowUI(2),

    /**
     * 全局模式
     */
    Global(3);

    public final int modeValue;

    PlayerMode(int modeValue) {
        this.modeValue = modeValue;
    }
}
