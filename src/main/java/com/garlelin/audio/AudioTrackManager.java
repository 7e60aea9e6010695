/*
 * Routes audio queries to a backend chosen by the static audioType, which is PMAudio by default:
 * buffer-size, volume and native-rate queries go to SysAudioTrack or PMAudioTrackPlayer, and
 * IJKAudioTrack makes them return 0. getAudioTrack builds a SysAudioTrack with the caller's
 * arguments whatever audioType holds. With the default setting, the queries and the created track
 * therefore come from different classes.
 */
package com.garlelin.audio;

public class AudioTrackManager {

    /**
     * Mutable global switch read on every query call, so changing it affects all later calls.
     */
    public static AudioType audioType = AudioType.PMAudio;


    /**平台AudioTrack*/
    public enum AudioType {
        AudioTrack,
        PMAudio,
        IJKAudioTrack,
    }

    public static IAudioTrack getAudioTrack(int streamType, int sampleRateInHz,
                                  int channelConfig, int audioFormat,
                                  int bufferSizeInBytes, int mode){
        return new SysAudioTrack(streamType,sampleRateInHz,channelConfig,audioFormat,bufferSizeInBytes,mode);
    }

    /**
     * Example with the default PMAudio: 44100 Hz stereo 16-bit gives 2*2*44100/10 = 17640 bytes.
     */
    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat);
        }else if (audioType == AudioType.PMAudio){
            return PMAudioTrackPlayer.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat);
        }
        return 0;
    }

    public static float getMaxVolume() {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getMaxVolume();
        }else if (audioType == AudioType.PMAudio){
            return PMAudioTrackPlayer.getMaxVolume();
        }
        return 0;
    }

    public static float getMinVolume() {
        if (audioType == AudioType.AudioTrack){
            return SysAudioTrack.getMinVolume();
        }else if (audioType == AudioType.PMAudio){
            return PMAudioTrackPlayer.getMinVolume();
        }
        return 0;
    }

    public static int getNativeOutputSampleRate(int streamType) {
        if (audioType == AudioType.AudioTrack) {
            return SysAudioTrack.getNativeOutputSampleRate(streamType);
        }else if (audioType == AudioType.PMAudio){
            return PMAudioTrackPlayer.getNativeOutputSampleRate(streamType);
        }
        return 0;
    }

}
