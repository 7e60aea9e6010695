/*
 * A login screen for devices driven by a D-pad, offering three modes chosen by focusing one of
 * three tiles: a WeChat QR code, a phone QR code fetched from the server, and a phone-number form
 * with SMS code. Each tile's focus listener sets cCurrentPosition and swaps the visible panel, and
 * updateLoginCamera draws the QR that matches that mode. Server results come back through the
 * shared cCallBack from UserLoginViewModel. onCustomKeyDown uses cCurrentPosition,
 * cCurrentLeftPosition and cIsLeftBoundary to move focus, and EventBus delivers area names and
 * websocket login or logout messages.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.BaseSocketActivity
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.databinding.ActivityUserLoginBinding
import com.lanvotix.ktv.dialog.AgreementDialog
import com.lanvotix.ktv.entity.event.ReturnEvent
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.login.LoginPhoneView
import com.lanvotix.ktv.ui.viewmodel.login.LoginCallBack
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DeviceUtils
import com.lanvotix.ktv.utils.QrCodeUtils
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.ActivityStacksManager
import com.dorrenor.base.BaseConstants
import com.dorrenor.event.WebSocketDataEvent
import com.dorrenor.interfaces.CallBack
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MyToastUtils
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * 新登录
 *
 */
class UserLoginActivity : BaseSocketActivity<ActivityUserLoginBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_login
    }

    /**
     * 是否需要使用透明状态栏
     *
     * @return true：使用透明状态栏；false：不使用
     */
    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * Created lazily through Koin on first use and scoped to this activity.
     */
    private val cUserLoginViewModel by viewModel<UserLoginViewModel>()

    /**
     * Injected lazily; only its height ratio is read, to scale the QR bitmap size in
     * updateLoginCamera.
     */
    private val cScreenManager: ScreenManager by KoinJavaComponent.inject<ScreenManager>(ScreenManager::class.java)

    /**
     * Active login mode, always one of SELECT_WE_CHAT, SELECT_PHONE_LOGIN or SELECT_PHONE_INPUT.
     * It starts on WeChat to match the initial focus on rlWeChat, and it decides which QR
     * updateLoginCamera draws and how the D-pad keys move focus.
     */
    private var cCurrentPosition = SELECT_WE_CHAT
    /**
     * Which side text (tvContact or tvLookAgreement) last had focus, so that D-pad right from a QR
     * tile can return focus to it.
     */
    private var cCurrentLeftPosition = SELECT_SERVICE_AGENT
    /**
     * Phone number from the last form submission; shown in the "code sent" line and stored with
     * the login data.
     */
    var cUserPhone: String? = null
    private var cAreaName: String? = null
    /**
     * Phone-login QR URL built from the loginCamera response; it stays null until the first
     * response, and an empty value is what makes the code fetch it again.
     */
    var cCameraUrl: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        with(mBinding) {
            // Branding branch: the isMLXYPrivate variant gets its own title image and contact text
            // and shows tvRecommendType instead of tvLoginTip.
            if (Constant.isMLXYPrivate()) {
                imgTitle.setImageResource(R.mipmap.login_mlxy_title)
                tvPhoneContactInfo.text = StrUtils.getNotNullParam(getString(R.string.login_mlxy_phone))
                tvLoginTip.hasGone()
                tvRecommendType.hasVisibility()
            } else {
                tvLoginTip.hasVisibility()
                tvRecommendType.hasGone()
            }
            // Starting focus matches the initial cCurrentPosition of SELECT_WE_CHAT.
            rlWeChat.requestFocus()
            rlWeChat.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    // On focus gain the QR panel replaces the phone form, the other two tiles get
                    // the unselected background, and the WeChat QR is drawn. On focus loss the
                    // tile keeps the select background, so it still looks chosen while focus sits
                    // on a side text; it is reset only when another tile gains focus.
                    if (focus) {
                        loginPhoneView.hasGone()
                        tvPhoneDesc.hasGone()

                        loginCameraView.hasVisibility()
                        loginCameraView.setTitle(getString(R.string.union_login_seven))
                        loginCameraView.setBackgroundResource(true)

                        ivOne.setImageResource(R.mipmap.ic_union_login_we_chat)
                        rlPhoneLogin.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        rlPhoneInput.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        cCurrentPosition = SELECT_WE_CHAT

                        updateLoginCamera()
                    } else {
                        ivOne.setImageResource(R.mipmap.ic_union_login_we_chat_default)

                        rlWeChat.setBackgroundResource(R.drawable.union_login_select_ground)
                    }
                }
            })

            rlPhoneLogin.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        loginPhoneView.hasGone()
                        tvPhoneDesc.hasGone()

                        loginCameraView.hasVisibility()
                        loginCameraView.setTitle(getString(R.string.union_login_eight))
                        loginCameraView.setBackgroundResource(false)

                        ivTwo.setImageResource(R.mipmap.ic_union_login_phone)
                        rlWeChat.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        rlPhoneInput.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        cCurrentPosition = SELECT_PHONE_LOGIN
                        // Fetches the phone QR only when no URL is cached; otherwise it redraws
                        // from the cached URL. The fetch result is drawn in loginCameraCallBack
                        // only if this tile is still the active mode.
                        if (StrUtils.isEmpty(cCameraUrl)) {
                            cUserLoginViewModel.loginCamera(cCallBack)
                        } else {
                            updateLoginCamera()
                        }
                    } else {
                        ivTwo.setImageResource(R.mipmap.ic_union_login_phone_default)
                        rlPhoneLogin.setBackgroundResource(R.drawable.union_login_select_ground)
                    }
                }
            })

            rlPhoneInput.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        // Phone input shows the form and hides the QR panel, so updateLoginCamera
                        // draws nothing in this mode.
                        loginPhoneView.hasVisibility()
                        tvPhoneDesc.hasVisibility()

                        loginCameraView.hasGone()

                        ivFour.setImageResource(R.mipmap.ic_union_login_lock)
                        rlWeChat.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        rlPhoneLogin.setBackgroundResource(R.drawable.union_login_un_select_ground)
                        cCurrentPosition = SELECT_PHONE_INPUT
                    } else {
                        ivFour.setImageResource(R.mipmap.ic_union_login_lock_default)
                        rlPhoneInput.setBackgroundResource(R.drawable.union_login_select_ground)
                    }
                }
            })

            rlWeChat.setOnClickListener {

            }

            rlPhoneLogin.setOnClickListener {

            }

            rlPhoneInput.setOnClickListener {

            }

            // Tapping the QR panel retries the fetch only in phone QR mode while no URL is cached.
            // The progress dialog shown here is dismissed in loginCameraCallBack.
            loginCameraView.setOnViewClickListener(object : BaseLinearLayout.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    if (cCurrentPosition == SELECT_PHONE_LOGIN && StrUtils.isEmpty(cCameraUrl)) {
                        showRequestDialog()
                        cUserLoginViewModel.loginCamera(cCallBack)
                    }
                }
            })

            // The focus listeners on the two side texts only record the last one focused, for use
            // by D-pad right.
            tvContact.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        cCurrentLeftPosition = SELECT_SERVICE_AGENT
                    }
                }
            })
            tvLookAgreement.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        cCurrentLeftPosition = SELECT_PROTOCOL
                    }
                }
            })
            tvLookAgreement.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // Fast repeat clicks are ignored, and the dialog is not shown while the
                    // activity is finishing.
                    if (!BaseConstants.isFastDoubleClick() && !isActivityFinish()) {
                        AgreementDialog.show(supportFragmentManager)
                    }
                }

            })
            tvContact.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    }
                    ServiceCameraActivity.startActivity(this@UserLoginActivity, 1)
                }

            })

            // LoginPhoneView reports a submit. isCodeLogin true means phone plus code login; false
            // means a request for an SMS code. Both store the phone and area name first, because
            // the callbacks read them later.
            loginPhoneView.setOnViewLoginResultListener(object : LoginPhoneView.OnViewLoginResultListener {
                override fun onViewLoginResult(
                    isCodeLogin: Boolean,
                    phone: String?, smsCode: String?, areaName: String?
                ) {
                    showRequestDialog()
                    cUserPhone = phone
                    cAreaName = areaName
                    val parameter = ParameterUtils.getCommonParameter()
                    if (isCodeLogin) {
                        parameter["phone"] = StrUtils.getNotNullParam(cUserPhone)
                        parameter["prefix"] = StrUtils.getNotNullParam(areaName)

                        parameter["verifcode"] = StrUtils.getNotNullParam(smsCode)
                        // The signed parameter map goes to codeLogin, and the result arrives in
                        // cCallBack.callLoginBack.
                        cUserLoginViewModel.codeLogin(
                            ParameterUtils.getSignatureAllParameter(parameter)
                            , cCallBack
                        )
                    } else {
                        parameter["phone"] = phone ?: ""
                        parameter["prefix"] = areaName ?: ""
                        val allParameter = ParameterUtils.getSignatureAllParameter(parameter)
                        // send_type is added to the map returned by getSignatureAllParameter,
                        // after that call has run.
                        allParameter["send_type"] = "4"

                        // The result arrives in cCallBack.callSmsBack, which switches the form to
                        // the code step on success.
                        cUserLoginViewModel.sendSms(allParameter, cCallBack)
                    }
                }
            })

            loginPhoneView.setOnViewBoundaryListener(object : LoginPhoneView.OnViewBoundaryListener {
                override fun onViewBoundary(boundaryType: Int) {
                    // 11 表示到达左边界
                    cIsLeftBoundary = boundaryType == 11
                }
            })
        }

        // Draws the QR for the starting mode, which is WeChat.
        updateLoginCamera()

        // On a fresh start cCameraUrl is still null, so the phone QR URL is fetched ahead of time.
        if (!StrUtils.isEmpty(cCameraUrl)) {
            updateLoginCamera()
        } else {
            cUserLoginViewModel.loginCamera(cCallBack)
        }
    }

    /**
     * Left restores focus to the tile of the current mode, for example when coming back from a
     * side text. In phone input mode it does so only when the form reports its left boundary and
     * neither side text has focus. Right from either QR tile moves focus to the side text in
     * cCurrentLeftPosition. In most cases the key then still falls through to super.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                when (cCurrentPosition) {
                    SELECT_WE_CHAT -> {
                        mBinding.rlWeChat.requestFocus()
                    }

                    SELECT_PHONE_LOGIN -> {
                        mBinding.rlPhoneLogin.requestFocus()
                    }

                    SELECT_PHONE_INPUT -> {
                        if (cIsLeftBoundary && !mBinding.tvContact.hasFocus() && !mBinding.tvLookAgreement.hasFocus()) {
                            mBinding.rlPhoneInput.requestFocus()
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                when (cCurrentPosition) {
                    SELECT_WE_CHAT, SELECT_PHONE_LOGIN -> {
                        when (cCurrentLeftPosition) {
                            SELECT_SERVICE_AGENT -> {
                                mBinding.tvContact.requestFocus()
                            }

                            SELECT_PROTOCOL -> {
                                mBinding.tvLookAgreement.requestFocus()
                            }
                        }
                    }

                    SELECT_PHONE_INPUT -> {

                    }

                    else -> {
                        if (!StrUtils.isEmpty(cCameraUrl)) {
                            return true
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_BACK -> {
                // Back while the form is on its code step returns it to phone entry and consumes
                // the key. Otherwise back is handled by super.
                if (!mBinding.loginPhoneView.isPhoneLoginPage()) {
                    mBinding.loginPhoneView.setCodeLogin(false)
                    return true
                }
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * One callback instance serves sendSms, codeLogin and loginCamera, and each method first
     * dismisses the request dialog that the caller showed.
     */
    private val cCallBack: LoginCallBack = object : LoginCallBack {
        override fun callSmsBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            // On success the "sent to" line shows cUserPhone, the form switches to code entry and
            // the resend countdown starts. On failure the message appears in the form's error
            // text.
            if (isSuccess) {
                mBinding.tvPhoneDesc.hasVisibility()
                mBinding.tvPhoneDesc.text =
                    StrUtils.getStrBuilder().append(getString(R.string.send_sms_code_go))
                        .append(StrUtils.getNotNullParam(cUserPhone)).toString()

                mBinding.loginPhoneView.setCodeLogin(true)
                mBinding.loginPhoneView.startCodeCountDownTime()
            } else {
                mBinding.loginPhoneView.setErrorText(msg)
            }
        }

        override fun callLoginBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean) {
            this@UserLoginActivity.dismissRequestDialog()
            // Login data is stored whenever info is non-null, before isSuccess is checked.
            info?.let {
                UserInfoProvider.getInstance().also {
                    it.setLoginData(
                        StrUtils.getNotNullParam(info.token),
                        cUserPhone,
                        info.headurl,
                        info.vip_status,
                        info.expired_at
                    )
                }
            }
            if (isSuccess) {
                // On success the activity is removed through ActivityStacksManager rather than by
                // calling finish here.
                ActivityStacksManager.removeActivity(this@UserLoginActivity)
            } else {
                mBinding.loginPhoneView.setErrorText(msg)
            }
        }

        override fun loginCameraCallBack(
            info: LoginCameraEntity?, msg: String?, isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (!isSuccess) {
                MyToastUtils.showToast(cCameraUrl)
                updateLoginCamera()
            }
            // cCameraUrl is reassigned on every response from qrcode and timestamp, whatever the
            // outcome.
            cCameraUrl = ParameterUtils.getPhoneCameraUrl(
                info?.qrcode, info?.timestamp
            )
            // Draws only if the user is still on the phone QR tile, so a late response does not
            // replace the WeChat QR.
            if (isSuccess && cCurrentPosition == SELECT_PHONE_LOGIN) {
                updateLoginCamera()
            }
        }

    }

    /**
     * In WeChat mode it asks for the server timestamp asynchronously and builds the URL from it in
     * the callback. In phone QR mode it uses the cached cCameraUrl at once. Phone input mode draws
     * nothing. The bitmap side is 154 scaled by the screen height ratio.
     */
    fun updateLoginCamera() {
        when (cCurrentPosition) {
            SELECT_WE_CHAT -> {
                ParameterUtils.getServerTimestamp(object : CallBack<String?> {
                    override fun callBack(data: String?) {
                        val weChatCameraUrl = ParameterUtils.getWeChatCameraUrl(data)
                        val bitmap = QrCodeUtils.createQRCode(
                            weChatCameraUrl, (154 * cScreenManager.getHeightRadio()).toInt()
                        )
                        mBinding.loginCameraView.setCameraBitmap(bitmap)
                    }

                })
            }

            SELECT_PHONE_LOGIN -> {
                val bitmap = QrCodeUtils.createQRCode(
                    cCameraUrl, (154 * cScreenManager.getHeightRadio()).toInt()
                )
                mBinding.loginCameraView.setCameraBitmap(bitmap)
            }
        }
    }

    /**
     * 是否注册事件分发
     *
     * @return true注册；false不注册
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The area selection comes back as a ReturnEvent and is forwarded to the form; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(returnEvent: ReturnEvent?) {
        if (returnEvent != null) {
            mBinding.loginPhoneView.setAreaName(
                StrUtils.getNotNullParam(returnEvent.returnContent)
            )
        }
    }

    /**
     * websocket接收消息广播消息处理事件
     *
     * @param webSocketDataEvent [WebSocketDataEvent]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(
        webSocketDataEvent: WebSocketDataEvent?
    ) {
        // "logout" shows a toast and clears the login. "login_success" stores the pushed token and
        // removes this screen, which is how a scanned QR login completes. Matching is
        // case-sensitive, and other events are ignored.
        webSocketDataEvent?.let {
            if (webSocketDataEvent.event.equals("logout", ignoreCase = false)) {
                MyToastUtils.showToast(getString(R.string.login_out))
                UserInfoProvider.getInstance().exitLogin()
            } else if (webSocketDataEvent.event.equals("login_success", ignoreCase = false)) {
                UserInfoProvider.getInstance()
                    .setUserToken(StrUtils.getNotNullParam(webSocketDataEvent.token))
                ActivityStacksManager.removeActivity(this)
            }
        }
    }

    companion object {
        /**
         * Values 1 to 3 are the modes for cCurrentPosition, and 4 and 5 are the side texts for
         * cCurrentLeftPosition. They stay distinct because the key handler tells them apart with
         * when branches.
         */
        const val SELECT_WE_CHAT = 1
        const val SELECT_PHONE_LOGIN = 2
        const val SELECT_PHONE_INPUT = 3

        const val SELECT_SERVICE_AGENT = 4
        const val SELECT_PROTOCOL = 5

        fun startActivity(cContext: Context?) {
            // Phones go to PhoneUMLoginActivity instead. With a null context an intent is built,
            // but nothing is started.
            if (DeviceUtils.isPhone()) {
                PhoneUMLoginActivity.startActivity(cContext)
            } else {
                val intent = Intent(cContext, UserLoginActivity::class.java)
                cContext?.apply {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 是否位于最左边的边界
     */
    private var cIsLeftBoundary = false

}
