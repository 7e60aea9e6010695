/*
 * Carries a flag saying whether a hint should be shown, along with its message text, both set by
 * the constructor and changeable through the setters.
 */
package com.lanvotix.ktv.entity;

public class ContentHintEvent {
    private boolean isNeedHint;
    private String msg;

    public ContentHintEvent(boolean isNeedHint, String msg) {
        this.isNeedHint = isNeedHint;
        this.msg = msg;
    }

    public boolean isNeedHint() {
        return isNeedHint;
    }

    public void setNeedHint(boolean needHint) {
        isNeedHint = needHint;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
