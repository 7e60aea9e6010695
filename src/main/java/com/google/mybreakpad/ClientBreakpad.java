/*
 * init only makes sure dumpDir exists as a directory, creating any missing parents. If it cannot,
 * it logs a warning and returns rather than failing.
 */
package com.google.mybreakpad;

import android.util.Log;

import java.io.File;

/**
 * A stand-in for the native crash handler (Google Breakpad's client, a JNI library that can't be had
 * here): init only makes the directory the minidumps go to. There is no native code to catch
 * crashes of, so no dump is ever written.
 */
public class ClientBreakpad {

    public static void init(String dumpDir) {
        File dir = new File(dumpDir);
        // An existing directory skips mkdirs; a plain file already at that path makes mkdirs fail
        // and only produces the warning.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("ClientBreakpad", "cannot create " + dumpDir);
        }
    }
}
