/*
 * Runs the startup chain as a series of SplashViewModel calls that all report to one
 * SplashCallBack: permission request, service check, device init, then system config. Alongside
 * these, onSongMsgCallBack reports separately. The two final callbacks each set a flag and call
 * goMainActivity, which moves on only when both flags are set and no back key was pressed, so
 * their arrival order does not matter. When the service is reported down, an HTTP form post
 * decides whether to show ServerHangActivity or carry on with device init. On DalsaRia builds the
 * chain waits for the agreement dialog unless consent was stored earlier.
 */
package com.lanvotix.ktv.splash

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import com.lanvotix.ktv.MainActivity
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.AppUpgradeCheckActivity
import com.lanvotix.ktv.activity.DesktopClassifyActivity
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.databinding.ActivitySplashBinding
import com.lanvotix.ktv.dialog.EnterAppAgreementDialog
import com.lanvotix.ktv.ui.viewmodel.splash.SplashCallBack
import com.lanvotix.ktv.ui.viewmodel.splash.SplashViewModel
import com.lanvotix.ktv.ui.viewmodel.splash.entity.ServiceBackSysResultEntity
import com.lanvotix.ktv.user.SystemConfigEntity
import com.lanvotix.ktv.utils.Utils
import com.google.gson.Gson
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseActivity
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.provider.VideoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.SharePreferenceUtils
import com.dorrenor.utils.StrUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 启动页
 * 流程：请求权限--->检查服务状态--->设备初始化--->获取系统配置及首页数据--->跳转首页
 */

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private val mSplashViewModel: SplashViewModel by viewModel()
    private var mSystemConfigEntity: SystemConfigEntity? = null
    /**
     * Both flags start false, and goMainActivity needs both to be true; callBack sets
     * mIsSplashMsgSuccess and onSongMsgCallBack sets this one.
     */
    private var mIsSongMsgSuccess = false
    private var mIsSplashMsgSuccess = false
    /**
     * It is never reset here, so a back press before both callbacks arrive stops forward
     * navigation for this instance.
     */
    private var mIsDownBack = false //是否点击按键返回
    private var isPrivacyAgree = false //是否已经同意隐私政策
    /**
     * Guards jumpMainLogicActivity so that requestPermission runs once, even though onResume and
     * the dialog callback can both call it.
     */
    private var mIsMainLogicStarted = false
    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun isRegisterEventBus(): Boolean = true
    override fun initView(savedInstanceState: Bundle?) {
        //关闭代理缓存
        VideoProvider.setProxyCacheVideo(false)
        // This flag is only read here. On DalsaRia builds without it, the agreement dialog must be
        // accepted before any loading starts.
        isPrivacyAgree = SharePreferenceUtils.getInstance().getBoolean(this, "USER_IS_AGREEMENT",false)
        // The dialog appears only when consent is missing on a DalsaRia build. Returning here
        // skips the userInfoData call below; the dialog's accept path makes that call instead.
        if(!isPrivacyAgree && Constant.isDalsaRia()) {
            EnterAppAgreementDialog.show(supportFragmentManager,object :EnterAppAgreementDialog.DismissCallBack{
                override fun dismiss(isAgreePrivacy: Boolean) {
                    if (isAgreePrivacy) {
                        mSplashViewModel.userInfoData(mCallBack)
                        // For a first-time DalsaRia user this is the only path that starts the
                        // chain, because isPrivacyAgree is not updated on accept and onResume
                        // keeps skipping the call.
                        CoroutineScope(Dispatchers.Main).launch{
                            jumpMainLogicActivity()
                        }
                    } else {
                        // Declining closes the splash without loading anything.
                        finish()
                    }
                }
            })
            return
        }
        mSplashViewModel.userInfoData(mCallBack)
    }

    override fun onResume() {
        super.onResume()
        // Mirrors the consent gate in initView. The permission and service check starts only once,
        // even though this runs on every resume.
        if(isPrivacyAgree || !Constant.isDalsaRia()){
            jumpMainLogicActivity()
        }
    }

    private fun requestPermission() {
        val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
        RxPermissions(this)
            .request(*permission)
            .subscribe {
                // 无论是否授权都继续检查服务状态
                mSplashViewModel.isService(ParameterUtils.getSystemCommonParameter(), mCallBack)
            }
    }
    /**
     * 跳转首页
     */
    fun jumpMainLogicActivity(){
        if (mIsMainLogicStarted) return
        mIsMainLogicStarted = true
        requestPermission()
    }
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key sets mIsDownBack, and the event is still passed to the base class
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIsDownBack = true
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * config--系统维护信息获取
     */
    private fun getBackSysInfo() {
        // A new client is built for each call. OkHttp delivers enqueue callbacks off the main
        // thread, which is why every branch below switches back with runOnUiThread.
        val okHttpClient = OkHttpClient()
        val commonParam = ParameterUtils.getCommonParameter()
        val param = ParameterUtils.getSignatureAllParameter(commonParam)
        val build = FormBody.Builder()
        // The signed common parameters are flattened into form fields, one key at a time.
        for ((key, value) in param) {
            build.add(key, value)
        }
        val body = build.build()

        val requestBody: RequestBody = body
        val request: Request = Request.Builder()
            .url("http://bootinfo.vendor.example/dist/dist/index.html#/backsys")
            .post(requestBody)
            .build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            // A network failure is treated as no maintenance notice, and the chain continues with
            // device init.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    initData()
                }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                val retString = response.body?.string()
                try {
                    // A null body string makes Gson return null, which falls through to initData.
                    val serviceBackSysResultEntity = Gson().fromJson<ServiceBackSysResultEntity>(
                        retString,
                        ServiceBackSysResultEntity::class.java
                    )
                    runOnUiThread {
                        // The outage screen is shown only for a parsed entity with status_code
                        // "200", using data.textContent as the title and data.recoveryContent as
                        // the description. This activity is then removed from the stack, so the
                        // chain stops; any other code continues with initData.
                        if (serviceBackSysResultEntity != null && serviceBackSysResultEntity.status_code == "200")
                            ServerHangActivity.startActivity(
                                this@SplashActivity,
                                serviceBackSysResultEntity.data?.textContent,
                                serviceBackSysResultEntity.data?.recoveryContent
                            ).also { ActivityStacksManager.removeActivity(this@SplashActivity) }
                        else
                            initData()
                    }
                } catch (e: Exception) {
                    // Malformed JSON or any other exception also lets the chain continue.
                    e.printStackTrace()
                    runOnUiThread {
                        initData()
                    }
                }
            }
        })
    }

    private fun initData() {
        //设备信息
        val deviceInfoParamsMap: MutableMap<String, String> =
            ParameterUtils.getSystemCommonParameter()
        // Adds the device id under oldversionuid, passed through getNotNullParam so a null id
        // still yields a value.
        deviceInfoParamsMap["oldversionuid"] = StrUtils.getNotNullParam(Utils.getDeviceId())
        // Its deviceCallBack triggers systemConfig, which is the next step of the chain.
        mSplashViewModel.deviceInit(deviceInfoParamsMap, mCallBack)
    }

    private fun systemConfig() {
        val commonParam = ParameterUtils.getCommonParameter()
        // The common parameters are signed first, then wrapped again by
        // getSignatureSystemCommonParameter before being sent.
        mSplashViewModel.systemConfig(
            ParameterUtils.getSignatureSystemCommonParameter(
                ParameterUtils.getSignatureAllParameter(
                    commonParam
                )
            ), mCallBack
        )
    }

    /**
     * 初始化回调函数
     */
    private val mCallBack = object : SplashCallBack {
        override fun callBack(data: SystemConfigEntity?, msg: String?) {
            // Stores the config as received, possibly null; goMainActivity does not check it.
            mSystemConfigEntity = data
            mIsSplashMsgSuccess = true
            goMainActivity()
        }

        override fun onSongMsgCallBack() {
            mIsSongMsgSuccess = true
            goMainActivity()
        }

        override fun deviceCallBack(msg: String?) {
            systemConfig()
        }

        override fun isServiceNormalCallBack(msg: String?, isSeviceNormal: Boolean) {
            //服务是否正常
            if (!isSeviceNormal)
                // A normal service goes straight to device init. Otherwise the maintenance
                // endpoint is queried first, and initData still follows unless that endpoint
                // answers 200.
                getBackSysInfo()
            else
                initData()
        }

    }

    private fun goMainActivity() {
        // This line is logged on every call, including calls that return without navigating.
        FilesUtils.writeTextToFile("=====================准备进入首页=====================")
        if (!mIsDownBack && mIsSongMsgSuccess && mIsSplashMsgSuccess) {
            // A pending upgrade takes precedence over any requested destination.
            if (UserInfoProvider.getInstance().isAppUpgrade()) {
                AppUpgradeCheckActivity.startActivity(this)
                ActivityStacksManager.removeActivity(this)
                return
            }
            // The extras DESKTOP_START, SING_NAME and SONG_NAME choose the destination. For
            // example, DESKTOP_START true with SING_NAME set opens DesktopClassifyActivity.
            val isStartByDesktop = intent.getBooleanExtra("DESKTOP_START", false)
            val singName = intent.getStringExtra("SING_NAME")
            val songName = intent.getStringExtra("SONG_NAME")
            if (isStartByDesktop) {
                goToOtherActivity(singName, songName)
            } else {
                // Outside a desktop launch, both names are forwarded to MainActivity if either one
                // is non-empty; only when both are empty is the plain start used.
                if (singName.isNullOrEmpty()){
                    if(songName.isNullOrEmpty()){
                        MainActivity.startActivity(this)
                    }else{
                        MainActivity.startActivity(this, singName, songName)
                    }
                }else{
                    MainActivity.startActivity(this, singName, songName)
                }
            }
            // Clears the splash views after the next screen is started; this activity itself is
            // not finished here.
            mBinding.viewSplash.removeAllSplashView()
        }

    }

    private fun goToOtherActivity(singName: String?, songName: String?) {
        // Order matters here: a singer name wins over a song name. SING_NAME "x" with SONG_NAME
        // "y" opens DesktopClassifyActivity with "x", while a song name alone opens MainActivity
        // without arguments.
        if ((singName.isNullOrEmpty() && songName.isNullOrEmpty())) {
            MainActivity.startActivity(this)
            return
        }
        if (!singName.isNullOrEmpty()) {
            DesktopClassifyActivity.startActivity(this, singName)
            return
        }
        if (!songName.isNullOrEmpty()) {
            MainActivity.startActivity(this)
            return
        }

    }
}
