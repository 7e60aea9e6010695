/*
 * Drives the phone login screen, which offers three ways to sign in: one-click carrier login
 * through UMVerifyHelper, phone number plus SMS code through LoginPhoneView, and a QR code.
 * initView sets up the one-click SDK first, then after a 1500 ms delay asks it for a token if the
 * environment check has not failed. The token is exchanged through
 * UserLoginViewModel.umVerifyLogin, while SMS and code logins go through cCallBack. Any successful
 * path stores the user data in UserInfoProvider and removes this activity through
 * ActivityStacksManager. A "login_success" or "logout" WebSocket event can also end or reset the
 * login.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseSocketActivity
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.databinding.ActivityLoginUmPhoneBinding
import com.lanvotix.ktv.dialog.AgreementDialog
import com.lanvotix.ktv.entity.event.ReturnEvent
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.login.LoginPhoneView
import com.lanvotix.ktv.ui.viewmodel.login.LoginCallBack
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.umverify.AuthPageConfig
import com.lanvotix.ktv.umverify.BaseVerifyUIConfig
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.QrCodeUtils
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.CallBack
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 *	手机号登陆界面
 */
class PhoneUMLoginActivity : BaseSocketActivity<ActivityLoginUmPhoneBinding>(){

    //登陆界面
    private val cUserLoginViewModel: UserLoginViewModel by viewModel()

    /**
     * Supplies heightRadio, which scales the QR code size in updateLoginCamera.
     */
    private val cScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * Only read by updateLoginCamera, which picks the QR source from it: cCameraUrl for
     * SELECT_PHONE_LOGIN, a server timestamp URL for SELECT_WE_CHAT, and no QR code for any other
     * value.
     */
    private var cCurrentPosition = SELECT_WE_CHAT

    /**
     * Records which left-side button, contact or agreement, last gained focus.
     */
    private var cCurrentLeftPosition = SELECT_SERVICE_AGENT

    /**
     * True only while LoginPhoneView last reported boundary type 11; any other type resets it to
     * false.
     */
    private var cIsLeftBoundary = false

    // 存放登陆时输入的手机号码
    private var cUserPhone: String? = null

    /**
     * Area name from the last submission of LoginPhoneView, stored next to cUserPhone.
     */
    private var cAreaName: String? = null

    /**
     * Stays null until loginCameraCallBack assigns it, so the first initView always takes the
     * loginCamera request branch.
     */
    private var cCameraUrl: String? = null

    /**
     * Starts true and is only cleared by the environment check's onTokenFailed, which the delayed
     * coroutine in initView reads.
     */
    private var sdkAvailable = true
    private var mUIConfig: AuthPageConfig? = null
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    private var mCheckListener: UMTokenResultListener? = null
    private var mTokenResultListener: UMTokenResultListener? = null
    /**
     * Holds the last token returned with code "600000"; getResultWithToken receives it directly.
     */
    private var token = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_login_um_phone
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * umLoginSdkInit must run first, because the delayed getLoginToken and the release call both
     * use mUIConfig and mPhoneNumberAuthHelper created there.
     */
    override fun initView(savedInstanceState: Bundle?) {
        umLoginSdkInit()
        if (Constant.isMLXYPrivate()) {
            mBinding.imgTitle.setImageResource(R.mipmap.login_mlxy_title)
            mBinding.tvPhoneContactInfo.text = StrUtils.getNotNullParam(getString(R.string.login_mlxy_phone))
        }
        // The 1500 ms delay gives checkEnvAvailable time to report. If it has failed by then,
        // sdkAvailable is false and only the UI config is released, so the user stays on the SMS
        // and QR options.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500)
            if (sdkAvailable) {
                //				最后一个参数设置超时时间。
//                5000 代表5秒后超时
                getLoginToken(5000)
            } else {
                mUIConfig?.release()
            }
        }
        // Focus changes only record the position; clicks are handled by the separate click
        // listeners below.
        mBinding.tvContact.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    cCurrentLeftPosition = SELECT_SERVICE_AGENT
                }
            }
        })

        mBinding.tvLookAgreement.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    cCurrentLeftPosition = SELECT_PROTOCOL
                }
            }
        })

        //查看用户服务协议
        mBinding.tvLookAgreement.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // Repeated fast clicks are dropped, and so are clicks after the activity has begun
                // finishing, which keeps the dialog off a closing activity.
                if (BaseConstants.isFastDoubleClick() || isActivityFinish()) {
                    return
                }
                AgreementDialog.Companion.show(supportFragmentManager)
            }
        })

        //联系服务员
        mBinding.tvContact.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                ServiceCameraActivity.startActivity(this@PhoneUMLoginActivity, 1)
            }
        })

        //短信登陆或者输入手机号回调
        mBinding.loginPhoneView.setOnViewLoginResultListener(object : LoginPhoneView.OnViewLoginResultListener {
            override fun onViewLoginResult(
                    isCodeLogin: Boolean,
                    phone: String?,
                    smsCode: String?,
                    areaName: String?,
            ) {
                // Every cCallBack method calls dismissRequestDialog, so each request started here
                // closes this dialog whichever result comes back.
                showRequestDialog()
                cUserPhone = phone
                cAreaName = areaName
                // Both branches start from the common parameters and add phone and prefix. Only
                // code login also adds verifcode and goes to codeLogin, while the other branch
                // requests an SMS.
                val paramHashMap = ParameterUtils.getCommonParameter()
                if (isCodeLogin) {
                    paramHashMap.put("phone", StrUtils.getNotNullParam(cUserPhone))
                    paramHashMap.put("prefix", StrUtils.getNotNullParam(areaName))
                    paramHashMap.put("verifcode", StrUtils.getNotNullParam(smsCode))
                    cUserLoginViewModel.codeLogin(ParameterUtils.getSignatureAllParameter(paramHashMap), cCallBack)
                } else {
                    paramHashMap.put("phone", phone ?: "")
                    paramHashMap.put("prefix", areaName ?: "")
                    // send_type is added to the map that getSignatureAllParameter returns, so
                    // whatever that call computes from the map does not include send_type.
                    val afterParamHashMap: MutableMap<String, String> = ParameterUtils.getSignatureAllParameter(paramHashMap)
                    afterParamHashMap.put("send_type", "4")
                    cUserLoginViewModel.sendSms(afterParamHashMap, cCallBack)
                }
            }
        })

        //processLeftBoundary
        mBinding.loginPhoneView.setOnViewBoundaryListener(object : LoginPhoneView.OnViewBoundaryListener {
            override fun onViewBoundary(boundaryType: Int) {


                // For example, a boundaryType of 11 sets the flag to true, and 10 or 12 set it to
                // false.
                cIsLeftBoundary = boundaryType == 11
            }
        })

        // cCameraUrl is still null on first entry, so the else branch requests the URL through
        // loginCamera and cCallBack receives the result.
        updateLoginCamera()
        if (!StrUtils.isEmpty(cCameraUrl)) {
            updateLoginCamera()
        } else {
            cUserLoginViewModel.loginCamera(cCallBack)
        }


    }

    fun updateLoginCamera() {
        if (cCurrentPosition == SELECT_PHONE_LOGIN) {
            // The size is heightRadio × 154 truncated to an Int; for example, a heightRadio of 1.5
            // gives 231.
            QrCodeUtils.createQRCode(cCameraUrl, ((cScreenManager.heightRadio * 154).toInt()))
        } else if (cCurrentPosition == SELECT_WE_CHAT) {
            // The WeChat QR URL depends on the server timestamp, so it is drawn only inside the
            // asynchronous callback.
            ParameterUtils.getServerTimestamp(object : CallBack<String?> {
                override fun callBack(timestamp: String?) {
                    val cameraUrl: String = ParameterUtils.getWeChatCameraUrl(timestamp)
                    QrCodeUtils.createQRCode(cameraUrl, ((cScreenManager.heightRadio * 154).toInt()))
                }
            })
        }
    }



    private val cCallBack: LoginCallBack = object : LoginCallBack {
        override fun callLoginBack(
                info: TokenUserInfoEntity?,
                msg: String?,
                isSuccess: Boolean,
        ) {
            // Login data is saved whenever info is present, even if isSuccess is false. Only
            // success removes this activity; failure shows msg in LoginPhoneView.
            dismissRequestDialog()
            if (info != null) {
                UserInfoProvider.getInstance().setLoginData(StrUtils.getNotNullParam(info.token),
                        cUserPhone, info.headurl, info.vip_status, info.expired_at)
            }
            if (isSuccess) {
                ActivityStacksManager.removeActivity(this@PhoneUMLoginActivity)
            } else {
                mBinding.loginPhoneView.setErrorText(msg)
            }
        }

        override fun callSmsBack(
                info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean,
        ) {
            dismissRequestDialog()
            // After the SMS is sent, the hint shows the send_sms_code_go text followed by the
            // stored phone, the view switches to code entry, and the resend countdown starts.
            if (isSuccess) {
                mBinding.tvPhoneDesc.hasVisibility()
                mBinding.tvPhoneDesc.text =
                        StrUtils.getStrBuilder().append(getString(R.string.send_sms_code_go)).append(StrUtils.getNotNullParam(cUserPhone)).toString()
                mBinding.loginPhoneView.setCodeLogin(true)
                mBinding.loginPhoneView.startCodeCountDownTime()
            } else {
                mBinding.loginPhoneView.setErrorText(msg)
            }
        }

        override fun loginCameraCallBack(
                info: LoginCameraEntity?,
                msg: String?,
                isSuccess: Boolean,
        ) {
            dismissRequestDialog()

            // On failure, the toast and updateLoginCamera run before the assignment below, so they
            // use the previous cCameraUrl. The assignment itself runs for both outcomes and reads
            // info's fields through safe calls.
            if (!isSuccess) {
                MyToastUtils.showToast(cCameraUrl)
                updateLoginCamera()
            }
            cCameraUrl = ParameterUtils.getPhoneCameraUrl(info?.qrcode, info?.timestamp)
        }
    }

    /**
     * Receives the area chosen elsewhere and passes its returnContent to LoginPhoneView, with null
     * content passed through getNotNullParam.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ReturnEvent?) {
        if (data != null){
            mBinding.loginPhoneView.setAreaName(StrUtils.getNotNullParam(data.returnContent))
        }
    }

    /**
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventTag: WebSocketDataEvent?) {
        // "logout" clears the login through exitLogin, and "login_success" stores the pushed token
        // and leaves the screen; other events are ignored.
        if (eventTag != null) {
            if (eventTag.event == "logout") {
                MyToastUtils.showToast(getString(R.string.login_out))
                UserInfoProvider.getInstance().exitLogin()
            } else if (eventTag.event == "login_success") {
                UserInfoProvider.getInstance().setUserToken(StrUtils.getNotNullParam(eventTag.token))
                ActivityStacksManager.removeActivity(this@PhoneUMLoginActivity)
            }
        }
    }

    /**
     * Check whether the current environment supports one-click login.
     */
    private fun umLoginSdkInit() {
        // 创建 checkListener
        mCheckListener = object : UMTokenResultListener {
            // Of the success codes, only "600024" triggers the pre-request; the raw result is
            // written to the log file either way.
            override fun onTokenSuccess(s: String) {
                try {
                    FilesUtils.writeTextToFile("一键登录 checkEnvAvailable：$s")
                    val codev = UMTokenRet.fromJson(s).code
                    if ("600024" == codev) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Failure only logs and clears sdkAvailable; it does not release the SDK objects,
            // since the delayed coroutine in initView does that.
            override fun onTokenFailed(s: String) {
                FilesUtils.writeTextToFile("一键登录 checkEnvAvailable：$s")
                sdkAvailable = false
            }
        }
        // mCheckListener is handed to the helper at creation, so checkEnvAvailable reports to it
        // until getLoginToken installs mTokenResultListener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this@PhoneUMLoginActivity, mCheckListener)
        //UI配置
        mUIConfig = BaseVerifyUIConfig.init(this@PhoneUMLoginActivity, mPhoneNumberAuthHelper)
        mPhoneNumberAuthHelper?.checkEnvAvailable(2)
    }

    /**
     * Pre-request used to speed up loading of the login authorization page.
     */
    private fun accelerateLoginPage(timeout: Int) {
        // Relies on umLoginSdkInit having set the helper, which holds because this is only reached
        // from mCheckListener. Both outcomes release the pre-login listener after logging.
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override
            fun onTokenSuccess(vendor: String) {
                FilesUtils.writeTextToFile("一键登录 onTokenSuccess：$vendor")
                mPhoneNumberAuthHelper!!.releasePreLoginResultListener()
            }

            override
            fun onTokenFailed(vendor: String, errorMsg: String) {
                FilesUtils.writeTextToFile("一键登录 onTokenFailed：$vendor")
                mPhoneNumberAuthHelper!!.releasePreLoginResultListener()
            }
        })
    }


    /**
     * Get the Token
     */
    fun getLoginToken(timeout: Int) {
        // The auth page is configured before the listener is set and the page is requested;
        // mUIConfig must already exist from umLoginSdkInit.
        mUIConfig!!.configAuthPage()
        mTokenResultListener = object : UMTokenResultListener {
            override
            fun onTokenSuccess(s: String) {
                try {
                    val tokenRet: UMTokenRet = UMTokenRet.fromJson(s)
                    val codev = tokenRet.code
                    // "600001" is only logged. "600000" alone carries a usable token, which is
                    // stored, exchanged through getResultWithToken, and followed by releasing the
                    // UI config; other codes are ignored.
                    if ("600001" == codev) {
                        FilesUtils.writeTextToFile("一键登录 唤起授权页成功：$s")
                    }
                    if ("600000" == codev) {
                        FilesUtils.writeTextToFile("一键登录 获取token成功：$codev")
                        token = tokenRet.token
                        getResultWithToken(token)
                        mUIConfig!!.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override
            fun  onTokenFailed(s: String) {
                // The parse sits in its own try, so a bad result string still reaches
                // quitLoginPage and release below. Only code "700000" skips the fallback toast.
                run {
                    FilesUtils.writeTextToFile("一键登录 获取token失败：$s")
                    try {
                        val tokenRet: UMTokenRet? = UMTokenRet.fromJson(s)
                        if ("700000" != tokenRet?.code) {
                            Toast.makeText(applicationContext, "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    mUIConfig?.release()
                    return

                }
            }
        }
        // Installs mTokenResultListener as the auth listener before the request, so results from
        // getLoginToken reach it.
        mPhoneNumberAuthHelper?.setAuthListener(mTokenResultListener)
        mPhoneNumberAuthHelper?.getLoginToken(this@PhoneUMLoginActivity, timeout)
    }

    /**
     * Used only by umVerifyLogin. On success, user data is stored when present, a success toast is
     * shown, and the activity is removed; on failure only a toast is shown.
     */
    private var mCallBack: HttpCallBack<TokenUserInfoEntity> = object : HttpCallBack<TokenUserInfoEntity> {
        override fun callBack(t: TokenUserInfoEntity?, msg: String?, isSuc: Boolean) {
            if (isSuc) {
                if (t != null) {
                    UserInfoProvider.getInstance().setLoginData(StrUtils.getNotNullParam(t.token),
                            StrUtils.getNotNullParam(t.phone, cUserPhone), t.headurl, t.vip_status, t.expired_at)
                }
                ToastUtils.showShort("登录成功")
                ActivityStacksManager.removeActivity(this@PhoneUMLoginActivity)
            } else {
                ToastUtils.showShort("登录失败")
            }
        }
    }

    /**
     * 获取token后，使用免密登录接口进行登录完成登录或注册流程
     */
    fun getResultWithToken(token: String) {
//         Close one-click login verification page.
        mPhoneNumberAuthHelper?.quitLoginPage()
        // The token travels in the JSON body, while the signed common parameters plus prefix are
        // passed to umVerifyLogin separately.
        val paramHashMap = ParameterUtils.getCommonParameter()
        val content = "application/json; charset=utf-8".toMediaTypeOrNull()
        val json = "{ \"token\": \"$token\"}"
        val body: RequestBody = RequestBody.create(content, json)
//        0086为中国+86国家和地区编号。
        paramHashMap.put("prefix", StrUtils.getNotNullParam("86", ""))
        cUserLoginViewModel.umVerifyLogin(body, ParameterUtils.getSignatureAllParameter(paramHashMap), mCallBack)
    }

    companion object {
        //当前界面
        /**
         *	微信扫码登陆
         */
        const val SELECT_WE_CHAT = 1

        /**
         *	手机号登陆界面
         */
        const val SELECT_PHONE_LOGIN = 2

        /**
         *	手机号输入界面
         */
        const val SELECT_PHONE_INPUT = 3

        /**
         * 请联系服务员
         */
        const val SELECT_SERVICE_AGENT = 4

        /**
         * 用户协议界面
         */
        const val SELECT_PROTOCOL = 5

        /**
         * The intent carries no extras or flags, so the screen opens in the caller's task with
         * default launch behaviour.
         */
        fun startActivity(cContext: Context?) {
            val intent = Intent(cContext, PhoneUMLoginActivity::class.java)
            cContext?.startActivity(intent)
        }
    }
}
