/*
 * Alternative IAudioTrack whose constructor builds its own Android AudioTrack on the music stream.
 * Its instance methods only record a play state, store a rate or return fixed values. Its static
 * helpers answer AudioTrackManager's queries when audioType is PMAudio, reporting a 48000 Hz
 * output rate and a volume range of 0 to 1.
 */
package com.garlelin.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;

public class PMAudioTrackPlayer extends IAudioTrack {


    private final String TAG = "PMAudioTrackPlayer";
    /**输出采样率*/
    private static final int OUT_SAMPLE_RATE = 48000;
    private int mSampleRate;


    public static boolean CunMaiMic = true;
    public static boolean WeijinMic = false;


    private enum PlayStatus {
        Play,
        Pause,
        Stop,
    }

    /**
     * Set to Play by play and back to Stop by stop and release; pause leaves it unchanged.
     */
    private PlayStatus mPlayerStatus = PlayStatus.Stop;

    AudioTrack trackplayer = null;

    public PMAudioTrackPlayer(int streamType, int sampleRateInHz,
                              int channelConfig, int audioFormat,
                              int bufferSizeInBytes, int mode) {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);


        // always output 16-bit PCM
        audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        // Only the sample rate and channel mask come from the caller. Stream, encoding and mode
        // are fixed, and the buffer is the platform minimum for those settings rather than
        // bufferSizeInBytes.
        trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRateInHz, channelConfig, audioFormat,
                AudioTrack.getMinBufferSize(sampleRateInHz,
                        channelConfig, audioFormat),
                AudioTrack.MODE_STREAM);
    }

    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        int mChannel = channelConfig == AudioFormat.CHANNEL_OUT_MONO ? 1 : 2;
        int mAudioFormat = audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1;
        // Returns the bytes for a tenth of a second, and any encoding other than 16-bit counts as
        // one byte per sample. Example: 48000 Hz stereo 16-bit gives 2*2*48000/10 = 19200, and
        // 22050 Hz mono 8-bit gives 2205.
        return mChannel * mAudioFormat * sampleRateInHz / 10;
    }

    @Override
    public void play() {
        mPlayerStatus = PlayStatus.Play;
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        mPlayerStatus = PlayStatus.Stop;
    }

    @Override
    public void flush() {

    }

    @Override
    public void release() {
        mPlayerStatus = PlayStatus.Stop;
    }


    @Override
    public int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        return 0;
    }

    @Override
    public int setStereoVolume(float leftGain, float rightGain) {
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public android.media.PlaybackParams getPlaybackParams() {
        return null;
    }

    @Override
    public void setPlaybackParams(android.media.PlaybackParams params) {

    }

    @Override
    public int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    @Override
    public int getSampleRate() {
        // Always the fixed output rate, independent of any rate given to setPlaybackRate.
        return OUT_SAMPLE_RATE;
    }

    @Override
    public int getPlaybackRate() {
        // 0 until setPlaybackRate stores a value.
        return mSampleRate;
    }

    @Override
    public int setPlaybackRate(int sampleRateInHz) {
        mSampleRate = sampleRateInHz;
        return 0;
    }

    public static float getMaxVolume() {
        return 1;
    }

    public static float getMinVolume() {
        return 0;
    }
    public static int getNativeOutputSampleRate (int streamType) {
        return OUT_SAMPLE_RATE;
    }

}
