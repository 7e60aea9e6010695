/*
 * Three private fields written through setters, with no getters or logic. A new instance starts at
 * index 0, with a null name, not selected.
 */
package com.zenrevo.whaleymicsdk.api;

/**
 * One entry of the supported recording devices, filled by ZenrevoMicSDKManager.WMA_DevSupportList:
 * the device index to pass to WMA_SelectRecDev, its name, and whether it is the selected one.
 */
public class MicList {

    private int index;

    private String name;

    private boolean selected;

    public void setIndex(int index) {
        this.index = index;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
