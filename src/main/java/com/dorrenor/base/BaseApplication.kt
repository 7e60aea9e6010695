/*
 * Holds the application context and this application in companion fields set in onCreate, installs
 * MultiDex before that, and creates one HttpProxyCacheServer per application on first request for
 * cached media playback. The lateinit fields throw UninitializedPropertyAccessException if read
 * before onCreate runs.
 */
package com.dorrenor.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.danikula.videocache.HttpProxyCacheServer
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyMd5FileNameGenerator

open class BaseApplication : Application() {

    /* 是否是存麦  */
    companion object {
        lateinit var instance: Context
        @JvmStatic
        var appVersion: String = ""
        var IS_CUN_MAI = false
        lateinit var mBaseApplication: BaseApplication
    }



    override fun onCreate() {
        super.onCreate()
        instance = applicationContext
        mBaseApplication = this

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so classes in secondary dex files can load before onCreate and
        // any later code.
        MultiDex.install(this);
    }

    private var proxy: HttpProxyCacheServer? = null

    fun getProxy(): HttpProxyCacheServer {
        // Built on the first call and reused after that.
        return proxy?: newProxy().also { proxy = it  }
    }

    fun getProxy(context: Context): HttpProxyCacheServer {
        // The cast throws ClassCastException if the application is not a BaseApplication; the
        // proxy stored on that application is used, not one on this instance.
        val app = context.applicationContext as BaseApplication
        return app.proxy ?: app.newProxy().also { app.proxy = it }
    }

    private fun newProxy(): HttpProxyCacheServer {
        // The cache keeps at most 20 files in the music cache directory, with file names from
        // MyMd5FileNameGenerator.
        return  HttpProxyCacheServer.Builder(this)
                .cacheDirectory(FilesUtils.getFreeCacheMusicDir())
                .maxCacheFilesCount(20)
                .fileNameGenerator(MyMd5FileNameGenerator()).build();
    }
}
