/*
 * Contract shared by the provider, service and reflection back ends and the fallback wrapper:
 * getters and setters for each tuning setting.
 */
package com.garlelin.puremic.aidl.client.tuning;

public interface TuningApi {
    int getVoiceMode();
    void setVoiceMode(int mode);

    int getReverbMode();
    void setReverbMode(int mode);

    int getVolume();
    void setVolume(int value);
    int getVolumeMax();

    void setEcho(int value);
    boolean isSupportAdvanceEffect();
    int getEcho();
    int getEchoMax();

    int getMicStatus();
}
