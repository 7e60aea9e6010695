package com.lanvotix.ktv.update

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Downloads a file over OkHttp into "<file>.temp" and renames it once complete. The callbacks run
 * on the main thread, as FileDownloader's do.
 */
object FileDownloadUtil {

    private val mClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val mMainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The downloads running, so that exitDownFile can stop them. */
    private val mCalls = CopyOnWriteArrayList<Call>()

    /**
     * Downloads url into the file filePath (an app package, say); fileName only names it.
     */
    fun downFile(
        url: String?, filePath: String?, fileName: String?,
        onStart: () -> Unit, onProgress: (Long, Long) -> Unit,
        onComplete: () -> Unit, onError: (Throwable) -> Unit
    ) {
        start(url, filePath?.let { File(it) }, onStart, onProgress, onComplete, onError)
    }

    /**
     * Downloads url into the folder filePath as fileName; returns the call, which its caller may
     * cancel, or null when nothing started.
     */
    fun download(
        url: String?, filePath: String?, fileName: String?,
        onStart: () -> Unit, onProgress: (Long, Long) -> Unit,
        onComplete: () -> Unit, onError: (Throwable) -> Unit
    ): Call? {
        return start(url, filePath?.let { File(it, fileName ?: "") }, onStart, onProgress, onComplete, onError)
    }

    /** Stops every download running; their temp files stay until the next attempt. */
    fun exitDownFile() {
        for (call in mCalls) {
            call.cancel()
        }
        mCalls.clear()
    }

    private fun start(
        url: String?, target: File?,
        onStart: () -> Unit, onProgress: (Long, Long) -> Unit,
        onComplete: () -> Unit, onError: (Throwable) -> Unit
    ): Call? {
        if (url.isNullOrEmpty() || target == null) {
            onError(IllegalArgumentException("no url or file to download to"))
            return null
        }
        val call = try {
            mClient.newCall(Request.Builder().url(url).build())
        } catch (e: IllegalArgumentException) {
            onError(e)
            return null
        }
        mCalls.add(call)
        onStart()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mCalls.remove(call)
                mMainHandler.post { onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
                        val body = it.body ?: throw IOException("no body for $url")
                        val total = body.contentLength()
                        target.parentFile?.mkdirs()
                        val temp = File(target.path + ".temp")
                        body.byteStream().use { input ->
                            temp.outputStream().use { output ->
                                input.copyToWithProgress(output) { current ->
                                    mMainHandler.post { onProgress(current, total) }
                                }
                            }
                        }
                        target.delete()
                        if (!temp.renameTo(target)) throw IOException("cannot write $target")
                    }
                    mCalls.remove(call)
                    mMainHandler.post { onComplete() }
                } catch (e: Throwable) {
                    mCalls.remove(call)
                    mMainHandler.post { onError(e) }
                }
            }
        })
        return call
    }
}
