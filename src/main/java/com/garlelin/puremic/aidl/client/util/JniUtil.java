/*
 * Gives the record transfer an init hook, which does nothing, and resample. resample first clamps
 * the frame counts to the sizes of both buffers. Then, for each output frame, it finds that
 * frame's fractional position in the input and blends the two neighbouring input frames, channel
 * by channel.
 */
package com.garlelin.puremic.aidl.client.util;

/**
 * Audio helpers of the record transfer. The vendor ships these in a native library (libaudioProcess)
 * that cannot be had here, so this is a plain Java replacement: init() has nothing to set up, and
 * resample does the same work in Java (linear interpolation of 16-bit little-endian PCM).
 */
public class JniUtil {

    public static void init() {
    }

    /**
     * Resamples interleaved PCM16 from inRate to outRate.
     *
     * @param in       input samples, frames * channels * 2 bytes
     * @param out      output buffer; frames that do not fit in it are dropped
     * @param inRate   input sample rate (Hz)
     * @param outRate  output sample rate (Hz)
     * @param frames   samples per channel in the input
     * @param channels channels per frame
     * @return samples per channel written to out, e.g. 480 frames at 48000 Hz give 441 at 44100 Hz
     */
    public static int resample(byte[] in, byte[] out, int inRate, int outRate, int frames, int channels) {
        // A null buffer, or a rate, frame count or channel count that is not positive, returns 0
        // and leaves out untouched.
        if (in == null || out == null || inRate <= 0 || outRate <= 0 || frames <= 0 || channels <= 0) {
            return 0;
        }
        frames = Math.min(frames, in.length / (2 * channels));
        // Computed in long so that frames * outRate cannot overflow. For example, 1000 frames
        // converted from 44100 Hz to 16000 Hz give 362, with the fraction dropped.
        int outFrames = (int) ((long) frames * outRate / inRate);
        outFrames = Math.min(outFrames, out.length / (2 * channels));
        for (int i = 0; i < outFrames; i++) {
            // position of this output frame in input frames
            long num = (long) i * inRate;
            int index = (int) (num / outRate);
            // Example for output frame 1 converted from 48000 to 44100 Hz: num = 48000, index = 1,
            // frac = 3900 / 44100, about 0.088.
            double frac = (double) (num % outRate) / outRate;
            // At the last input frame, next equals index, so the output copies that frame's
            // sample.
            int next = Math.min(index + 1, frames - 1);
            for (int c = 0; c < channels; c++) {
                int a = sample(in, index * channels + c);
                int b = sample(in, next * channels + c);
                int value = (int) Math.round(a + (b - a) * frac);
                int o = (i * channels + c) * 2;
                out[o] = (byte) value;
                out[o + 1] = (byte) (value >> 8);
            }
        }
        return outFrames;
    }

    private static int sample(byte[] data, int index) {
        // The low byte is masked and the high byte sign-extended, so the bytes 0xFF, 0xFF read as
        // -1.
        return (short) ((data[index * 2] & 0xFF) | (data[index * 2 + 1] << 8));
    }
}
