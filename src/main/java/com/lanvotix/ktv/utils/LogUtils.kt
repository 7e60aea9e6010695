/*
 * Wraps android.util.Log for the app, gating most calls on BuildConfig.DEBUG so release builds
 * print nothing from them. log and logVideo are the exceptions: they always print, and they
 * replace a null message with an empty string.
 */
package com.lanvotix.ktv.utils

import android.util.Log
import com.lanvotix.ktv.BuildConfig

object LogUtils {

    const val TAG = "LogUtils"
    const val VIDEO_TAG = "VIDEO_TAG"

    /**
     * tag defaults to TAG, but an explicit null is passed through to Log.d unchanged.
     */
    fun debug(log: String?, tag: String? = TAG){
        if(BuildConfig.DEBUG){
            Log.d(tag, log)
        }
    }

    fun log(log: String?) {
        Log.d(TAG, log?: "")
    }

    fun debugVideo(log: String?){
        if(BuildConfig.DEBUG){
            Log.d(VIDEO_TAG, log)
        }
    }

    fun dVideo(log: String?, tag: String){
        if(BuildConfig.DEBUG){
            Log.d(tag, log)
        }
    }

    fun eVideo(log: String?, tag: String){
        if(BuildConfig.DEBUG){
            Log.e(tag, log)
        }
    }

    fun iVideo(log: String?, tag: String){
        if(BuildConfig.DEBUG){
            Log.i(tag, log)
        }
    }

    fun vVideo(log: String?, tag: String){
        if(BuildConfig.DEBUG){
            Log.v(tag, log)
        }
    }

    fun wVideo(log: String?, tag: String){
        if(BuildConfig.DEBUG){
            Log.w(tag, log)
        }
    }

    fun logVideo(log: String?) {
        Log.d(VIDEO_TAG, log?: "")
    }
}
