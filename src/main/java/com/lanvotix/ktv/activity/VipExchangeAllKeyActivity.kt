/*
 * Lets the user type an activation code on an on-screen TV keyboard and submit it. On success it
 * refreshes the stored login data and shows a success dialog. The typed code lives only in
 * mStringBuilder: keyboard selections, delete and clear edit it, and setNumberText copies it into
 * tvNumber. Submitting runs two requests in a fixed order. The activation callback starts the
 * user-info request, and that callback dismisses the request dialog, stores the returned fields in
 * UserInfoProvider and opens the dialog. D-pad keys are forwarded to the keyboard view as numbered
 * NineKeyBordEvent codes.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvotix.ktv.R
import com.lanvotix.ktv.dialog.VipCodeSuccessDialog
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.databinding.ActivityVipAllKeyExchangeBinding
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeCallBack
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeViewModel
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class VipExchangeAllKeyActivity :
    BaseActivity<ActivityVipAllKeyExchangeBinding>() {
    /**
     * Holds the code being typed and is the only copy of it: the same buffer is displayed and
     * submitted, so every edit must be followed by setNumberText.
     */
    private val mStringBuilder = StringBuilder()
    /**
     * Resolved lazily through Koin's viewModel() delegate on first use.
     */
    private val mVipUserExchangeViewModel: VipUserExchangeViewModel by viewModel()

    // 激活码兑换及用户信息回调
    private val mVipUserExchangeCallBack: VipUserExchangeCallBack = object : VipUserExchangeCallBack {
            // On success the request dialog is left open because getUserDate starts the second
            // request and userInfoDataCallBack dismisses it. On failure it is dismissed here and
            // the message goes to viewError. The buffer is kept in both cases, so the user can
            // edit and resubmit.
            override fun vipActivationCodeCallBack(data: String?,message: String?,isSuccess: Boolean) {
                if (isSuccess) {
                    mBinding.viewError.hasGone()
                    getUserDate()
                } else {
                    dismissRequestDialog()
                    mBinding.viewError.hasVisibility()
                    mBinding.viewError.setErrorText(message)
                }
            }

            // The dialog is dismissed whatever the outcome. Login data is rewritten only when the
            // request succeeded and data is non-null; it keeps the current token and passes the
            // returned phone through StrUtils.getNotNullParam with the stored phone as second
            // argument.
            override fun userInfoDataCallBack(data: TokenUserInfoEntity?, message: String?,isSuccess: Boolean) {
                dismissRequestDialog()
                if (isSuccess) data?.let {
                    UserInfoProvider.getInstance().setLoginData(
                        UserInfoProvider.getInstance().userToken,
                        StrUtils.getNotNullParam(it.phone, UserInfoProvider.getInstance().userPhone),
                        it.headurl,
                        it.vip_status,
                        it.expired_at)
                }
                // Runs even after a failed or empty user-info response, so the dialog then shows
                // whatever UserInfoProvider already held; skipped when isActivityFinish() reports
                // true.
                if (!isActivityFinish()) {
                    showVipExchangeDialog()
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            // Example: with the buffer "AB", selecting content "C" gives "ABC", then position 99
            // gives "AB" again.
            tvKeyBoard.setOnViewSelectListener((object : TVSwitchKeyBordView.OnViewSelectListener {
                override fun onViewSelect(
                    position: Int,
                    content: String?,
                    activityViewFocus: Boolean,
                    type: Int
                ) {
                    // 99 表示删除键
                    if (position == 99) {
                        if (mStringBuilder.isNotEmpty()) {
                            // deleteCharAt on an empty builder throws
                            // StringIndexOutOfBoundsException, hence the emptiness check.
                            mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        }
                        setNumberText()
                    } else {
                        // Focusability of the exchange button is updated before the character is
                        // appended, using the keyboard's activityViewFocus flag.
                        setViewFocus(activityViewFocus)
                        if (!StrUtils.isEmpty(content)) {
                            mStringBuilder.append(content)
                        }
                        setNumberText()
                    }
                }
            }))

            // Same edit as the keyboard's delete position, for the separate delete key.
            deleteKey.setOnClickListener {
                if (mStringBuilder.isNotEmpty()) {
                    mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                }
                setNumberText()
            }

            clearKey.setOnClickListener {
                if (mStringBuilder.isNotEmpty()) {
                    mStringBuilder.setLength(0)
                }
                setNumberText()
            }

            // Returning true consumes every touch on the keyboard; when it is visible the touch
            // sends event 7, the same code Back sends below.
            tvKeyBoard.setOnTouchListener { v, event ->
                if (mBinding.tvKeyBoard.isKeyBoardVisible) {
                    mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
                }
                return@setOnTouchListener true
            }


            btvVipExchange.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        mBinding.btvVipExchange.setTextColor(
                            ContextCompat.getColor(
                                this@VipExchangeAllKeyActivity,
                                R.color.vip_select_button_text
                            )
                        )
                    } else {
                        mBinding.btvVipExchange.setTextColor(
                            ContextCompat.getColor(
                                this@VipExchangeAllKeyActivity,
                                R.color.home_white
                            )
                        )
                    }
                }
            })

            btvVipExchange.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // Clicks inside the isFastDoubleClick window are dropped, so they open no
                    // second request dialog and send no duplicate activation call.
                    if (BaseConstants.isFastDoubleClick()) {
                        return
                    } else {
                        showRequestDialog()
                        // Sends the buffer as it stands, even an empty string; no length or
                        // emptiness check happens here.
                        mVipUserExchangeViewModel.activationCode(
                            mStringBuilder.toString(),
                            mVipUserExchangeCallBack
                        )
                    }
                }
            })
        }
    }

    // 刷新输入的兑换码显示
    fun setNumberText() {
        mBinding.tvNumber.text = StrUtils.getNotNullParam(mStringBuilder.toString())
    }

    /**
     * Second step of the submit chain, called in this file only from the activation success
     * callback.
     */
    fun getUserDate() {
        mVipUserExchangeViewModel.userInfoData(mVipUserExchangeCallBack)
    }

    /**
     * Reads the phone and vipDateTime from UserInfoProvider after userInfoDataCallBack has written
     * them, joining each onto a prefix string resource.
     */
    private fun showVipExchangeDialog() {
        val dialog = VipCodeSuccessDialog.show(supportFragmentManager)
        val nickName = StrUtils.getStrBuilder().append(getString(R.string.vip_activation_success)).append(UserInfoProvider.getInstance().userPhone).toString()
        val vipTime =StrUtils.getStrBuilder().append(getString(R.string.vip_activation_end)).append(DateUtil.formatTime(UserInfoProvider.getInstance().vipDateTime)).toString()
        dialog.setData(nickName,vipTime, getString(R.string.vip_code_success_desc))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_all_key_exchange
    }


    /**
     * DPAD_DOWN is forwarded only on ACTION_DOWN, the other keys on any action. Only Back with the
     * keyboard visible returns true; every other case also falls through to super, so base
     * handling still runs after forwarding.
     */
    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(4))
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(2))
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> mBinding.tvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(
                    3
                )
            )

            KeyEvent.KEYCODE_DPAD_LEFT -> mBinding.tvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(
                    1
                )
            )

            // Back closes the visible keyboard with event 7 and stops there; with the keyboard
            // hidden it goes to super.
            KeyEvent.KEYCODE_BACK -> if (mBinding.tvKeyBoard.isKeyBoardVisible) {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
                return true
            }

            // Center and Enter both send event code 6.
            KeyEvent.KEYCODE_DPAD_CENTER -> mBinding.tvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(
                    6
                )
            )

            KeyEvent.KEYCODE_ENTER -> mBinding.tvKeyBoard.setNineKeyBoard(
                NineKeyBordEvent(
                    6
                )
            )

            else -> {}
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    /**
     * true makes the exchange button unable to take focus, including in touch mode; false restores
     * both flags.
     */
    fun setViewFocus(isFocus: Boolean) {
        if (isFocus) {
            mBinding.btvVipExchange.isFocusable = false
            mBinding.btvVipExchange.isFocusableInTouchMode = false
        } else {
            mBinding.btvVipExchange.isFocusable = true
            mBinding.btvVipExchange.isFocusableInTouchMode = true
        }
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }



    companion object {
        //启动方法
        fun startActivity(context: Context?) {
            // No extras are passed, so the screen always starts with an empty code.
            val intent = Intent(context, VipExchangeAllKeyActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
