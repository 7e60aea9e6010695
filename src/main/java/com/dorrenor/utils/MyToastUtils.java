/*
 * Shows short toasts from any thread through the application context, posting to the main looper
 * when called from another thread.
 */
package com.dorrenor.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrenor.base.BaseApplication;

/**
 * @description 吐司: a short toast on the main thread; empty messages are not shown
 */
public class MyToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        if (StrUtils.isEmpty(msg)) return;
        // Comparing loopers decides the thread. A background thread without a looper gets null
        // from myLooper, so it posts as well.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
