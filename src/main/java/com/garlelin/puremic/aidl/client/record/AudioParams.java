package com.garlelin.puremic.aidl.client.record;

/**
 * PCM format of a recording stream. -1 marks a value not known yet; RecordTransferService asks the
 * record service for it then, and skips listeners whose requested format has a -1 in it.
 */
public class AudioParams {

    /* 声道数 */
    public int channelCount = -1;

    /* 每个采样的字节数 */
    public int bitDepth = -1;

    /* 采样率(Hz) */
    public long sampleRate = -1;
}
