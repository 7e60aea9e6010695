/*
 * Captures microphone PCM on its own thread and passes each buffer to MaiKeFengManager for
 * playback. Construction picks a working sample rate through findAudioRecord, and the buffer sizes
 * are derived from that rate afterwards. start sets isStartPlay and launches run, which reads in a
 * loop until stopRecord clears the flag and then stops and releases the recorder.
 */
package com.lanvotix.ktv.manager

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder

import com.dorrenor.utils.FilesUtils

class RecordAudioThread : Thread() {
    /**
     * This is the default rate; findAudioRecord overwrites it with the rate it opens, and the
     * fallback recorder uses whatever value is here.
     */
    private var mFrequency:Int = 44100

    companion object{
        private val mSampleRates = intArrayOf( 48000, 44100, 8000, 11025, 22050, 16000)
        const val audioEncoding = AudioFormat.ENCODING_PCM_16BIT
        const val channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO
    }
    /**
     * This is initialized before recBufSize and plyBufSize, so both sizes are computed for the
     * rate chosen here; placing it after them would size the buffers for 44100 regardless of the
     * rate that opened.
     */
    private var audioRecord: AudioRecord? = findAudioRecord()
    private val recBufSize =  AudioRecord.getMinBufferSize(mFrequency, channelConfiguration, audioEncoding)
    private val plyBufSize =  AudioTrack.getMinBufferSize(mFrequency, channelConfiguration, audioEncoding)
    var isStartPlay = false
        private set

    fun setVol(vol:Float) {
    }

    override fun run() {

        try {
            FilesUtils.writeTextToFile("开始录制")
            audioRecord?.startRecording()

        } catch (e: Exception) {
            e.printStackTrace()
            FilesUtils.writeTextToFile("录制失败")
            return
        }
        val bs = ByteArray(recBufSize)
        // Runs until stopRecord clears the flag. The same buffer is refilled on each pass, and a
        // null recorder gives a length of 0.
        while (isStartPlay) {
            val readlen = audioRecord?.read(bs, 0, recBufSize)
                MaiKeFengManager.instance.playAudioVideo(mFrequency,bs,readlen?:0)
        }

        // This is reached only after the loop ends, so the recorder is stopped and released on
        // this thread rather than in stopRecord.
        audioRecord?.stop()

        audioRecord?.release()
        audioRecord = null
    }

    @Synchronized
    override fun start() {
        if (!isStartPlay) {
            // Setting the flag before super.start keeps the read loop from seeing false on its
            // first check, and the guard blocks a second start while the thread runs.
            isStartPlay = true
            super.start()
        }
    }

    fun stopRecord() {
        isStartPlay = false
        MaiKeFengManager.instance.trackDestroy()
    }

    /**
     * Tries each rate, then 8-bit before 16-bit, then mono before stereo. It keeps the first
     * 16-bit mono combination, the format the buffers and playback use, whose min buffer size is
     * valid and whose AudioRecord reaches STATE_INITIALIZED.
     * A constructor exception just moves on to the next combination.
     */
    private fun findAudioRecord(): AudioRecord {
        for (rate in mSampleRates) {
            for (audioFormat in shortArrayOf(
                AudioFormat.ENCODING_PCM_8BIT.toShort(),
                AudioFormat.ENCODING_PCM_16BIT.toShort()
            )) {
                for (channelConfig in shortArrayOf(
                    AudioFormat.CHANNEL_IN_MONO.toShort(),
                    AudioFormat.CHANNEL_IN_STEREO.toShort()
                )) {
                    // Skips every combination other than 16-bit mono, so in practice only the
                    // sample rate varies, with 48000 tried first.
                    if (audioFormat.toInt() != audioEncoding || channelConfig.toInt() != AudioFormat.CHANNEL_IN_MONO) {
                        continue
                    }
                    try {
                        val bufferSize: Int = AudioRecord.getMinBufferSize(
                            rate, channelConfig.toInt(),
                            audioFormat.toInt()
                        )
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {

                            val record = AudioRecord(
                                MediaRecorder.AudioSource.MIC, rate, channelConfig.toInt(), audioFormat.toInt(), bufferSize
                            )
                            if (record.state == AudioRecord.STATE_INITIALIZED) {
                                // If 48000 initializes, mFrequency becomes 48000 and recBufSize is
                                // then computed for 48000.
                                mFrequency = rate
                                return record
                            }
                        }
                    } catch (e: Exception) {
                        continue
                    }
                }
            }
        }
        // recBufSize 此时尚未初始化，直接计算缓冲区大小
        return AudioRecord(MediaRecorder.AudioSource.MIC, mFrequency, channelConfiguration, audioEncoding,
            AudioRecord.getMinBufferSize(mFrequency, channelConfiguration, audioEncoding))
    }
}
