/*
 * Sets up the app process, and does its work only in the main process. On that path it starts Koin
 * dependency injection and the downloader. It then works out a user channel and stores it in
 * UserInfoProvider before Umeng reads it back. After that it starts the speech, push and payment
 * SDKs, sets up crash reporting and routes player logs into LogUtils. The registered activity
 * callbacks keep a FragmentActivity stack, count started activities to notice when the app goes to
 * the background, and reapply the app language on the first resume after that.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.jpush.android.api.JPushInterface

import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.base.adapterModule
import com.lanvotix.ktv.base.dataSourceModule
import com.lanvotix.ktv.base.dialogModule
import com.lanvotix.ktv.base.fragmentModule
import com.lanvotix.ktv.base.repositoryModule
import com.lanvotix.ktv.base.viewModelModule
import com.lanvotix.ktv.utils.DeviceUtils
import com.lanvotix.ktv.utils.DoubleScreenUtils
import com.lanvotix.ktv.utils.LogUtils
import com.google.mybreakpad.ClientBreakpad
import com.liulishuo.filedownloader.FileDownloader
import com.sellator.speechutils.SpeechControl
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseApplication
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.LanguageTranslateUtils
import com.dorrenor.utils.StrUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.ixvevio.pay.TVPayment

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import tv.danmaku.ijk.media.player.log.IjkPlayerLogger

class ApplicationManager : UmLoginApplication() {

    /**
     * Number of activities started but not yet stopped. For example, A starts (1), B starts (2), A
     * stops (1), B stops (0), and the app is then treated as being in the background.
     */
    private var cStageCount = 0
    /**
     * Set when the started count drops to 0, and cleared by the next onActivityResumed so the
     * language is reapplied only once.
     */
    private var cIsResumeLanguage: Boolean = false
    override fun onCreate() {
        super.onCreate()
        val context = this
        // Other processes skip all SDK setup, so Koin and the rest are never started there.
        if (DeviceUtils.isMainProcess(context)) {
            initMainProcess()
            DoubleScreenUtils.init(this)
        }
    }

    private fun initMainProcess() {
        CrashReport.initCrashReport(BaseApplication.instance, "YOUR_BUGLY_APP_ID", false)
        //依赖注入
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@ApplicationManager)
            androidFileProperties()
            modules(
                dataSourceModule,
                repositoryModule,
                viewModelModule,
                fragmentModule,
                dialogModule,
                adapterModule
            )
        }
        FileDownloader.setup(BaseApplication.instance);
        // The build checks are tried in order and the first match wins. If none match, the APK
        // channel is used, and an empty channel falls back to the default name.
        val userChannel = if (Constant.isMLXYPrivate()) {
            "malaiprivate"
        } else if (Constant.isJiMi()) {
            StrUtils.getNotNullParam("jimi")
        } else if (Constant.isBoShiLian()) {
            StrUtils.getNotNullParam("boShiLian")
        } else if (Constant.isFJZN()) {
            StrUtils.getNotNullParam("fujtxkj")
        } else {
            val mChannel = ChannelReaderUtil.getChannel(BaseApplication.mBaseApplication)
            StrUtils.getNotNullParam(if (TextUtils.isEmpty(mChannel)) "ktvmusic" else mChannel)
        }
        // This must run before UMConfigure.init, which reads the channel back from
        // UserInfoProvider.
        UserInfoProvider.getInstance().setUserChannel(userChannel)
        //初始化UMENG
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            UserInfoProvider.getInstance().getUserChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // 初始化 Ai 语音 SDK
        SpeechControl.initAiOpen(this)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // 关闭JPush调试日志
        JPushInterface.setDebugMode(false)
        // 初始化JPush
        JPushInterface.init(this)
        TVPayment.init(this, true)
        registerLifecycleCallbacks()
        LanguageTranslateUtils.applyApplication()
        // Resets the picture setting and standard-music playback flag at every cold start of the
        // main process.
        UserInfoProvider.getInstance().setCurrentVideoPictureSet(-1)
        UserInfoProvider.getInstance().setIsCurrentPlayStandMusic(false)
        // The crash handler writes its files into a folder under FilesUtils.getFilePath().
        ClientBreakpad.init(FilesUtils.getFilePath()+"/ktvmusiclog/")
        // 播放器日志级别: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        IjkPlayerLogger.setLogCB { level, tag, text ->
            when(level){
                0->{LogUtils.vVideo(text,tag)}
                1->{LogUtils.dVideo(text,tag)}
                2->{LogUtils.iVideo(text,tag)}
                3->{LogUtils.wVideo(text,tag)}
                4->{LogUtils.eVideo(text,tag)}
            }
        }
    }


    private fun registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {
                cStageCount++
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only FragmentActivity instances are tracked, which mirrors onActivityCreated.
                // Removal leaves the activity to finish on its own.
                if (activity is FragmentActivity) {
                    ActivityStacksManager.removeActivityNoFinish(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStopped(activity: Activity) {
                cStageCount--
                //  是否处于后台
                if (cStageCount == 0) {
                    cIsResumeLanguage = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    ActivityStacksManager.addActivity(activity)
                }
                // Every new activity gets the app language, whether or not it is tracked on the
                // stack.
                LanguageTranslateUtils.applyAppLanguage(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                if (cIsResumeLanguage) {
                    // The flag is cleared first so later resumes skip the reapply.
                    // Application-level language is restored before the activity-level one.
                    cIsResumeLanguage = false
                    LanguageTranslateUtils.applyApplication()
                    LanguageTranslateUtils.applyAppLanguage(activity)
                }
            }
        })
    }

}
