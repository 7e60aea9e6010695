/*
 * Lets the user type a phone number on an on-screen keypad, pick an area code, and then either
 * open password login or request an SMS code. Keypad events build the digits in mStringBuilder,
 * and setNumberText mirrors them into tvPhone after every key. getSubmit checks the number and
 * pulls the area code out of the btvAreaName label, which onEvent may have replaced. It stores
 * that code in mAreaName. When sendSms answers through mCallBack, a success opens the code-entry
 * screen using the same digits and mAreaName.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityPhoneLoginBinding
import com.lanvotix.ktv.entity.event.ReturnEvent
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.viewmodel.login.LoginCallBack
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.ui.viewmodel.login.entity.LoginCameraEntity
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>() {

    private val mLoginModel by viewModel<UserLoginViewModel>()

    /**
     * Only holds keypad digits and never more than 11, because the append branch stops at that
     * length.
     */
    private var mStringBuilder = StringBuilder()

    /**
     * Set in getSubmit before sendSms is called, so mCallBack can read it safely once the reply
     * arrives.
     */
    private lateinit var mAreaName: String

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.btvAreaName.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                intoActivity(this@PhoneLoginActivity, CountryAreaActivity::class.java)
            }
        })
        mBinding.tvKeyBoard.setOnViewSelectListener(object : TVSwitchKeyBordView.OnViewSelectListener {
            override fun onViewSelect(position: Int, content: String?, isActivityViewFocus: Boolean, type: Int) {
                // Keypad position 8 clears the whole number and position 11 removes the last
                // digit. Any other position appends its content.
                when (position) {
                    8 -> {
                        // The emptiness checks matter for position 11: deleteCharAt(lastIndex) on
                        // an empty builder would be deleteCharAt(-1) and throw.
                        if (mStringBuilder.isNotEmpty()) {
                            mStringBuilder.clear()
                        }
                        setNumberText()
                    }
                    11 -> {
                        if (mStringBuilder.isNotEmpty()) {
                            mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        }
                        setNumberText()
                    }
                    else -> {
                        // Null or empty content is skipped. A key pressed when 11 digits are
                        // already entered is ignored, but the display still refreshes.
                        if (!StrUtils.isEmpty(content) && mStringBuilder.toString().length < 11) {
                            mStringBuilder.append(content.toString())
                        }
                        setNumberText()
                    }
                }
            }
        })
        mBinding.btvPassword.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                getSubmit(true)
            }

        })
        mBinding.btvCode.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                getSubmit(false)
            }
        })
    }

    /**
     * 提交手机号：跳转密码登录或发送验证码
     */
    fun getSubmit(isJumpPassword: Boolean) {
        // Repeated fast taps are dropped, so one tap cannot open two screens or send two SMS
        // requests.
        if (BaseConstants.isFastDoubleClick()) {
            return
        }
        if (mStringBuilder.isNotEmpty()) {
            if (BaseConstants.isPhoneNumber(mStringBuilder.toString())) {
                mAreaName = mBinding.btvAreaName.text.toString()
                // 截取 "+" 与 ")" 之间的区号
                if (mAreaName.contains("+")) {
                    mAreaName = mAreaName.substring(mAreaName.indexOf("+") + 1, mAreaName.lastIndexOf(")"))
                }
                // A number that passes validation hides any earlier error message before the next
                // step runs.
                setErrorText("")
                if (isJumpPassword) {
                    PasswordLoginActivity.startActivity(this@PhoneLoginActivity, mStringBuilder.toString(), mAreaName)
                } else {
                    showRequestDialog()
                    // The phone and prefix go into the common parameters before the signing call.
                    // send_type is put in afterwards, on the map that call returned.
                    var commonPar = ParameterUtils.getCommonParameter()
                    commonPar["phone"] = mStringBuilder.toString()
                    commonPar["prefix"] = mAreaName
                    commonPar = ParameterUtils.getSignatureAllParameter(commonPar)
                    commonPar["send_type"] = "4"
                    mLoginModel.sendSms(commonPar, mCallBack)
                }
            } else {
                setErrorText(getString(R.string.phone_tips_true))
            }
        } else {
            setErrorText(getString(R.string.phone_tips))
        }
    }

    /**
     * 设置错误文本
     */
    fun setErrorText(msg: String?) {
        // An empty or null message hides the error view. Any other text shows it.
        if (StrUtils.isEmpty(msg)) {
            mBinding.viewError.visibility = View.GONE
        } else {
            mBinding.viewError.visibility = View.VISIBLE
            mBinding.viewError.setErrorText(msg)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(returnEvent: ReturnEvent?) {
        if (returnEvent != null) {
            // Replaces the area label text. The next getSubmit parses the area code from this new
            // text.
            mBinding.btvAreaName.setText(StrUtils.getNotNullParam(returnEvent.returnContent))
        }
    }

    /**
     * 数据回调
     */
    private val mCallBack = object : LoginCallBack {
        override fun callSmsBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean) {
            dismissRequestDialog()
            // Success is judged only by an empty msg, not by isSuccess. On success the screen
            // moves on with the current digits and mAreaName.
            if (StrUtils.isEmpty(msg)) {
                PhoneCodeLoginActivity.startActivity(this@PhoneLoginActivity, mStringBuilder.toString(), mAreaName)
            } else {
                setErrorText(msg)
            }
        }

        override fun callLoginBack(info: TokenUserInfoEntity?, msg: String?, isSuccess: Boolean) {
        }

        override fun loginCameraCallBack(info: LoginCameraEntity?, msg: String?, isSuccess: Boolean) {
        }
    }

    /**
     * 设置字符
     */
    fun setNumberText() {
        mBinding.tvPhone.text = StrUtils.getNotNullParam(mStringBuilder.toString())
    }
}
