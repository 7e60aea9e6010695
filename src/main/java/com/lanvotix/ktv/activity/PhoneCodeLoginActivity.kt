/*
 * Handles sign-in by SMS verification code on a TV screen, for a phone number and area prefix
 * passed in through Intent extras. Key presses on the on-screen keyboard edit a digit buffer of up
 * to six characters, and each change redraws the code view. Once the buffer holds exactly six
 * digits, a code-login request goes out through the view model. A button can also request a new
 * SMS or switch to password login. Both network requests report back to one shared callback, which
 * closes the loading dialog, shows any message and, on success, stores the token and opens the
 * user info screen.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityPhoneCodeLoginBinding
import com.lanvotix.ktv.entity.event.ReturnEvent
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.viewmodel.login.LoginCallBack
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 验证码登陆
 */
class PhoneCodeLoginActivity : BaseActivity<ActivityPhoneCodeLoginBinding>() {

    companion object {
        /**
         * The extra keys "phone" and "phoneArea" must match the ones initView reads. If context is
         * null, nothing is started.
         */
        fun startActivity(context: Context?, phone: String?, phoneArea: String?) {
            val intent = Intent(context, PhoneCodeLoginActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("phoneArea", phoneArea)
            context?.startActivity(intent)
        }
    }

    private val mUserLoginViewModel by viewModel<UserLoginViewModel>()
    /**
     * Holds the typed code digits. The keyboard handler caps it at six characters, and it is the
     * only source for both the display and the login request.
     */
    private val mStringBuilder = StringBuilder()
    private var mPhone: String? = null
    private var mPhoneArea: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        this.mPhone = intent.getStringExtra("phone")
        this.mPhoneArea = intent.getStringExtra("phoneArea")
        val mBinding = mBinding
        mBinding.tvKeyBoard.setOnViewSelectListener(object : TVSwitchKeyBordView.OnViewSelectListener {
            override fun onViewSelect(
                position: Int,
                content: String?,
                isActivityViewFocus: Boolean,
                type: Int
            ) {
                // 8 为清空键，11 为删除键
                when (position) {
                    // Clearing an empty buffer does nothing, but the display is still refreshed.
                    8 -> {
                        if (mStringBuilder.isNotEmpty()) mStringBuilder.clear()
                        setNumberText()
                    }
                    11 -> {
                        if (mStringBuilder.isNotEmpty()) mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        setNumberText()
                    }
                    else -> {
                        // A digit is added only if content is non-empty and fewer than six digits
                        // are held. For example, "12345" plus "6" reaches six, and setNumberText
                        // then sends the login request.
                        if (!StrUtils.isEmpty(content) && mStringBuilder.toString().length < 6) mStringBuilder.append(
                            content
                        )
                        setNumberText()
                    }
                }
            }
        })
        mBinding.btvPassword.setOnViewClickListener { getSubmit(true) }
        mBinding.btvCode.setOnViewClickListener { getSubmit(false) }
    }

    fun getSubmit(isJumpPassword: Boolean) {
        // Rapid repeat clicks are ignored, so one tap cannot start two screens or two SMS
        // requests.
        if (BaseConstants.isFastDoubleClick()) return
        if (isJumpPassword) {
            PasswordLoginActivity.startActivity(
                this@PhoneCodeLoginActivity,
                StrUtils.getNotNullParam(mPhone),
                StrUtils.getNotNullParam(mPhoneArea)
            )
        } else {
            showRequestDialog()
            val params = ParameterUtils.getCommonParameter()
            params["phone"] = StrUtils.getNotNullParam(mPhone)
            params["prefix"] =
                StrUtils.getNotNullParam(mPhoneArea)
            // The common parameters are signed first. send_type is then added to the signed map,
            // and the whole map is signed again inside the sendSms call.
            val signatureParams = ParameterUtils.getSignatureAllParameter(params)
            signatureParams["send_type"] = "4"
            mUserLoginViewModel.sendSms(
                ParameterUtils.getSignatureAllParameter(signatureParams),
                mCallBack
            )
        }
    }

    /**
     * 显示验证码，输满6位后自动登录
     */
    fun setNumberText() {
        mBinding.viewCode.setContent(mStringBuilder.toString())
        // Login fires only at exactly six digits, and fires again each time this method runs while
        // the length stays at six.
        if (mStringBuilder.toString().length == 6) {
            showRequestDialog()
            val params = ParameterUtils.getCommonParameter()
            params["phone"] = StrUtils.getNotNullParam(mPhone)
            params["prefix"] =
                StrUtils.getNotNullParam(mPhoneArea)
            // The key name "verifcode" is sent exactly as written.
            params["verifcode"] = mStringBuilder.toString()
            mUserLoginViewModel.codeLogin(ParameterUtils.getSignatureAllParameter(params), mCallBack)
        }
    }

    /**
     * Shared by sendSms and codeLogin, so each path must dismiss the dialog that its caller
     * opened.
     */
    private val mCallBack = object : LoginCallBack {
        override fun callSmsBack(
            info: TokenUserInfoEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            // An empty message hides the error view, so a silent reply clears any earlier error.
            setErrorText(msg);
        }

        override fun callLoginBack(
            info: TokenUserInfoEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()

            setErrorText(msg)
            // The token is stored whenever info is present, apart from isSuccess. Only isSuccess
            // decides whether to move on.
            if (info != null) {
                UserInfoProvider.getInstance().setLoginData(
                    StrUtils.getNotNullParam(info.token),
                    mPhone
                )
            }
            if (isSuccess) {
                UserInfoActivity.startActivity(this@PhoneCodeLoginActivity, true)
            }
        }

        override fun loginCameraCallBack(
            info: LoginCameraEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {

        }
    }

    /**
     * 设置错误提示
     */
    fun setErrorText(msg: String?) {
        // INVISIBLE keeps the error view's layout space, so the screen does not shift when errors
        // appear.
        if (StrUtils.isEmpty(msg)) {
            mBinding.viewError.visibility = View.INVISIBLE
        } else {
            mBinding.viewError.visibility = View.VISIBLE
            mBinding.viewError.setErrorText(msg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_code_login
    }

    /**
     * Registration is needed for the onEvent subscriber below to receive ReturnEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread. The handler currently ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(returnEvent: ReturnEvent) {
    }

    override fun transparentStatusBar(): Boolean {
        return true;
    }
}
