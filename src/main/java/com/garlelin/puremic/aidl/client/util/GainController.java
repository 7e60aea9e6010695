/*
 * Reads and writes gain values held in sysfs files under /sys/class/pmkaraoke by running non-root
 * shell commands through ShellUtils.exec2. Each getter runs cat on one file. It returns the
 * trimmed integer only when the shell exits with 0 and prints a number that parses. Otherwise it
 * returns a fallback: 0 for current gains, and 100 or 200 for the maximums. Setters echo the value
 * into the file, and callers get no result back.
 */
package com.garlelin.puremic.aidl.client.util;

import android.text.TextUtils;

public class GainController {

    /**
     * 获取效果器的增益值
     */
    public static int getReverbOutGain() {
        // Output is captured with each line followed by "\r", which trim removes, so "35\r" parses
        // as 35.
        ShellUtils.CommandResult commandResult = ShellUtils.exec2("cat /sys/class/pmkaraoke/reverb_out_gain", false, true);

        // A nonzero exit, such as a missing file, or -1 from an exec exception goes straight to
        // the fallback.
        if (commandResult.exitCode == 0) {
            if (TextUtils.isEmpty(commandResult.output)) {
                return 0;
            }

            try {
                // Output with more than one line, such as "35\r40\r", trims to "35\r40", fails to
                // parse and yields 0.
                return Integer.parseInt(commandResult.output.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 设置效果器的增益值
     */
    public static void setReverbOutGain(int gain) {
        // No output is requested and the exit code is ignored.
        ShellUtils.exec2("echo " + gain + " > /sys/class/pmkaraoke/reverb_out_gain", false, false);
    }

    /**
     * Same read path as getReverbOutGain, but the fallback is 100.
     */
    public static int getReverbGainMax() {
        int defValue = 100;
        ShellUtils.CommandResult commandResult = ShellUtils.exec2("cat /sys/class/pmkaraoke/reverb_gain_max", false, true);

        if (commandResult.exitCode == 0) {
            if (TextUtils.isEmpty(commandResult.output)) {
                return defValue;
            }

            try {
                return Integer.parseInt(commandResult.output.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }

    /**
     * 设置麦克风拾音灵敏度（增益）
     */
    public static void setUsbMicGain(int volume) {
        // Left and right channel files get the same value, and the second write runs whatever the
        // first returned.
        ShellUtils.exec2("echo " + volume + " > /sys/class/pmkaraoke/usb_mic_gain_l", false, false);
        ShellUtils.exec2("echo " + volume + " > /sys/class/pmkaraoke/usb_mic_gain_r", false, false);
    }

    /**
     * 获取麦克风拾音灵敏度（增益）
     */
    public static int getUsbMicGainL() {
        // Only the left-channel file is read, although setUsbMicGain writes both channels.
        ShellUtils.CommandResult commandResult = ShellUtils.exec2("cat /sys/class/pmkaraoke/usb_mic_gain_l", false, true);

        if (commandResult.exitCode == 0) {
            if (TextUtils.isEmpty(commandResult.output)) {
                return 0;
            }

            try {
                return Integer.parseInt(commandResult.output.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getUsbMicGainMax() {
        // Fallback maximum of 200 whenever the file cannot be read or parsed.
        int defValue = 200;
        ShellUtils.CommandResult commandResult = ShellUtils.exec2("cat /sys/class/pmkaraoke/usb_mic_gain_max", false, true);

        if (commandResult.exitCode == 0) {
            if (TextUtils.isEmpty(commandResult.output)) {
                return defValue;
            }

            try {
                return Integer.parseInt(commandResult.output.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }
}
