/*
 * Abstract base for audio outputs with the same call set as Android's AudioTrack, so that
 * PMAudioTrack can drive SysAudioTrack or PMAudioTrackPlayer through one type.
 */
package com.garlelin.audio;

import android.media.PlaybackParams;

public abstract class IAudioTrack {

    /**
     * Takes the AudioTrack constructor arguments but keeps none of them; each subclass stores or
     * ignores them itself.
     */
    public IAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes, int mode) {
    }

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void flush();

    public abstract void release();

    public abstract int write(byte[] audioData, int offsetInBytes, int sizeInBytes);

    public abstract int setStereoVolume(float leftVolume, float rightVolume);

    public abstract int getAudioSessionId();

    public abstract PlaybackParams getPlaybackParams();


    public abstract void setPlaybackParams(PlaybackParams params);

    public abstract int getStreamType();

    public abstract int getSampleRate();

    public abstract int getPlaybackRate();

    public abstract int setPlaybackRate(int sampleRateInHz);
}
