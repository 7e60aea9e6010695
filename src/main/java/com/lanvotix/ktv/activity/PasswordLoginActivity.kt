/*
 * Collects a password through the on-screen TV keyboard and logs in with the phone number and area
 * prefix passed in the launching intent. Keyboard selections edit mStringBuilder, and
 * setNumberText copies it into tvPassword. The login click reads tvPassword, hashes it with MD5
 * and sends it, signed, through UserLoginViewModel.passwordLogin. mCallBack gets the reply and
 * either stores the login data and opens UserInfoActivity, or shows the message through
 * setErrorText. D-pad keys and touches are turned into NineKeyBordEvent codes for the keyboard
 * view, so that view handles navigation.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityPasswordLoginBinding
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.viewmodel.login.UserLoginViewModel
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.isTouchApp
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.interfaces.HttpCallBack
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.MD5
import com.dorrenor.utils.ParameterUtils
import com.dorrenor.utils.StrUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 密码登陆
 */
class PasswordLoginActivity : BaseActivity<ActivityPasswordLoginBinding>() {

    companion object {
        /**
         * Puts phone and phoneArea under the extra keys that initView reads back; a null context
         * makes this do nothing.
         */
        fun startActivity(context: Context?, phone: String?, phoneArea: String?) {
            val intent = Intent(context, PasswordLoginActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("phoneArea", phoneArea)
            context?.startActivity(intent)
        }
    }

    private val mUserLoginViewModel by viewModel<UserLoginViewModel>()
    /**
     * Kept as a field because mCallBack still needs it after the request returns, while phoneArea
     * is only captured by the login click lambda.
     */
    private var mPhone: String? = null;
    /**
     * Holds the typed password and is the only source for tvPassword, so every edit must change
     * this buffer and then call setNumberText.
     */
    private val mStringBuilder = StringBuilder()

    override fun initView(savedInstanceState: Bundle?) {
        val mBinding = mBinding
        mPhone = intent.getStringExtra("phone")
        val mPhoneArea = intent.getStringExtra("phoneArea")
        mBinding.tvPhone.text = StrUtils.getStrBuilder().append("手机号：").append(mPhone)
        mBinding.viewTvKeyBoard.setOnViewSelectListener(
            object : TVSwitchKeyBordView.OnViewSelectListener {
                override fun onViewSelect(
                    position: Int,
                    content: String?,
                    isActivityViewFocus: Boolean,
                    keyBoardType: Int
                ) {
                    // 99 为删除键
                    if (position == 99) {
                        if (mStringBuilder.isNotEmpty()) {
                            // Removes only the last character, e.g. 1234 becomes 123; the
                            // isNotEmpty check keeps an empty buffer from throwing.
                            mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        }
                        setNumberText()
                    } else {
                        // On touch builds the login button is always made non-focusable here;
                        // otherwise this follows the keyboard's isActivityViewFocus flag.
                        setViewFocus(if (isTouchApp()) true else isActivityViewFocus)
                        if (!StrUtils.isEmpty(content)) {
                            mStringBuilder.append(content)
                        }
                        setNumberText()
                    }
                }
            })
        mBinding.tvLogin.setOnViewClickListener {
            if (BaseConstants.isFastDoubleClick()) return@setOnViewClickListener;
            // Reads the displayed text, which setNumberText keeps equal to mStringBuilder.
            if (StrUtils.isEmpty(mBinding.tvPassword.text)) {
                setErrorText(getString(R.string.please_input_password))
                return@setOnViewClickListener
            }
            showRequestDialog()
            val params = ParameterUtils.getCommonParameter()
            params["phone"] = StrUtils.getNotNullParam(mPhone, "")
            params["prefix"] = StrUtils.getNotNullParam(mPhoneArea, "")
            // Only the MD5 hex of the entered text is sent; phone and prefix fall back to empty
            // strings when the extras are missing.
            val secret = MD5.md5String(mBinding.tvPassword.text.toString())
            params["password"] = secret
            mUserLoginViewModel.passwordLogin(
                ParameterUtils.getSignatureAllParameter(params),
                mCallBack
            )
        }
    }

    val mCallBack = object : HttpCallBack<TokenUserInfoEntity> {
        override fun callBack(
            info: TokenUserInfoEntity?,
            msg: String?,
            isSuccess: Boolean
        ) {
            dismissRequestDialog()
            if (isSuccess) {
                // The navigation below runs on any success, even when info is null and nothing is
                // stored.
                if (info != null) {
                    UserInfoProvider.getInstance().setLoginData(
                        StrUtils.getNotNullParam(info.token),
                        mPhone,
                        info.headurl,
                        info.vip_status,
                        info.expired_at
                    )
                }
                UserInfoActivity.startActivity(this@PasswordLoginActivity, true)
            } else {
                setErrorText(msg)
            }
        }

    }

    /**
     * 设置错误提示
     */
    public fun setErrorText(msg: String?) {
        // INVISIBLE rather than GONE keeps the error view's space, so the layout does not shift
        // when an error appears or clears.
        if (StrUtils.isEmpty(msg)) {
            mBinding.viewError.visibility = View.INVISIBLE
        } else {
            mBinding.viewError.visibility = View.VISIBLE
            mBinding.viewError.setErrorText(msg)
        }
    }

    /**
     * 显示已输入的密码
     */
    fun setNumberText() {
        mBinding.tvPassword.text = StrUtils.getNotNullParam(mStringBuilder.toString())
    }

    /**
     * 键盘显示时拦截触摸事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the keyboard is shown, every touch is consumed and sent as event 7, the same event
        // BACK sends, instead of reaching the default handling.
        if (mBinding.viewTvKeyBoard.isKeyBoardVisible) {
            mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * 监控tv按键事件
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> mBinding.viewTvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(2))
            KeyEvent.KEYCODE_DPAD_CENTER -> mBinding.viewTvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(6))
            KeyEvent.KEYCODE_ENTER -> mBinding.viewTvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(6))
            // Only the ACTION_DOWN half of a DOWN press is forwarded; the other D-pad and enter
            // keys are forwarded for any event that arrives and then still pass to super.
            KeyEvent.KEYCODE_DPAD_DOWN -> if (event?.action == KeyEvent.ACTION_DOWN) {
                mBinding.viewTvKeyBoard.setNineKeyBoard(
                    NineKeyBordEvent(4))
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> mBinding.viewTvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(1))
            KeyEvent.KEYCODE_DPAD_RIGHT -> mBinding.viewTvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(3))
            // BACK is consumed only while the keyboard is visible; otherwise it falls through to
            // super.
            KeyEvent.KEYCODE_BACK -> if (mBinding.viewTvKeyBoard.isKeyBoardVisible) {
                mBinding.viewTvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
                return true
            }
            else -> {
            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * 是否焦点
     */
    fun setViewFocus(isFocus: Boolean) {
        val mBinding = mBinding
        // true makes tvLogin unfocusable so D-pad focus stays within the keyboard; false lets
        // focus move to the button again.
        if (isFocus) {
            mBinding.tvLogin.isFocusable = false
            mBinding.tvLogin.isFocusableInTouchMode = false
        } else {
            mBinding.tvLogin.isFocusable = true
            mBinding.tvLogin.isFocusableInTouchMode = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_password_login
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }
}
