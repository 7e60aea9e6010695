/*
 * Collects a VIP activation code typed on a TVSwitchKeyBordView, or removed with the touch-only
 * delete and clear keys, into mStringBuilder. Every change is copied to tvNumber through
 * setNumberText. Remote key presses become NineKeyBordEvent codes for the keyboard. The exchange
 * button shows a loading dialog and sends the buffer to the view model. On success the callback
 * hides the error view and fetches fresh user info, stores it and shows a success dialog. On
 * failure it dismisses the loading dialog and shows the message. The loading dialog stays open
 * across both requests until a callback dismisses it.
 */
package com.lanvotix.ktv.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityVipExchangeBinding
import com.lanvotix.ktv.dialog.VipCodeSuccessDialog
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeCallBack
import com.lanvotix.ktv.ui.viewmodel.vip.VipUserExchangeViewModel
import com.lanvotix.ktv.user.TokenUserInfoEntity
import com.lanvotix.ktv.utils.DateUtil
import com.lanvotix.ktv.utils.isTouchApp
import com.lanvotix.ktv.view.BorderTextView
import com.dorrenor.base.BaseActivity
import com.dorrenor.base.BaseConstants
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

/**
 * 描述: vip激活
 */
class VipExchangeActivity : BaseActivity<ActivityVipExchangeBinding>() {
    companion object {
        fun startActivity(context: Context?) {
            // Users whose channel is exactly "lejiadz" go to VipExchangeAllKeyActivity. Every
            // other channel value, null included, opens this activity.
            if (UserInfoProvider.getInstance().getUserChannel() == "lejiadz") {
                val intent = Intent(context, VipExchangeAllKeyActivity::class.java)
                context?.startActivity(intent)
            } else {
                val intent = Intent(context, VipExchangeActivity::class.java)
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Looked up by id instead of through the binding. These keys only get click handlers on touch
     * builds.
     */
    private var mDeleteKey: BorderTextView? = null
    private var mClearKey: BorderTextView? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking; the view model is first read from UI callbacks.
     */
    private val mVipUserExchangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VipUserExchangeViewModel>()
    }

    /**
     * Holds the code being typed. tvNumber only mirrors it, and the exchange request sends its
     * contents.
     */
    private val mStringBuilder = StringBuilder()

    override fun initView(savedInstanceState: Bundle?) {
        mDeleteKey = findViewById(R.id.delete_key)
        mClearKey = findViewById(R.id.clear_key)
        mBinding.apply {
            tvKeyBoard.setOnViewSelectListener(object : TVSwitchKeyBordView.OnViewSelectListener {
                override fun onViewSelect(
                    position: Int,
                    content: String?,
                    isActivityViewFocus: Boolean,
                    type: Int
                ) {
                    // Position 99 deletes the last character. For example, "123" becomes "12", and
                    // an empty buffer stays empty. Any other position appends content.
                    if (position == 99) {
                        if (mStringBuilder.isNotEmpty()) {
                            mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        }
                        setNumberText()
                    } else {
                        // Touch builds always pass true, which makes the exchange button
                        // unfocusable. Otherwise the keyboard's isActivityViewFocus flag decides.
                        setViewFocus(if (isTouchApp()) true else isActivityViewFocus)
                        // Null or empty content appends nothing, but the label is still refreshed.
                        if (!StrUtils.isEmpty(content)) {
                            mStringBuilder.append(content)
                        }
                        setNumberText()
                    }
                }
            })
            // The delete and clear keys are wired only when isTouchApp() is true; on other builds
            // they get no click handler here.
            if (isTouchApp()) {
                mDeleteKey?.setOnClickListener {
                    if (mStringBuilder.isNotEmpty()) {
                        mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                    }
                    setNumberText()
                }
                mClearKey?.setOnClickListener {
                    if (mStringBuilder.isNotEmpty()) {
                        // setLength(0) empties the buffer in place, so the same StringBuilder
                        // instance keeps being used.
                        mStringBuilder.setLength(0)
                    }
                    setNumberText()
                }
            }
            // Returning true marks every touch on this view as handled. While the keyboard is
            // visible, a touch sends event 7, the same event Back sends in that state.
            tvKeyBoard.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (mBinding.tvKeyBoard.isKeyBoardVisible) {
                        mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
                    }
                    return true
                }
            })
            btvVipExchange.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        btvVipExchange.setTextColor(
                            ContextCompat.getColor(
                                this@VipExchangeActivity,
                                R.color.vip_select_button_text
                            )
                        )
                    } else {
                        btvVipExchange.setTextColor(
                            ContextCompat.getColor(
                                this@VipExchangeActivity,
                                R.color.home_white
                            )
                        )
                    }
                }
            })
            btvVipExchange.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
                override fun onViewClick(view: View?) {
                    // The loading dialog opens before the request and is closed only by one of the
                    // callbacks. The buffer is sent as it is, even when empty.
                    if (BaseConstants.isFastDoubleClick()) return
                    showRequestDialog()
                    mVipUserExchangeViewModel.activationCode(
                        mStringBuilder.toString(),
                        mVipUserExchangeCallBack
                    )
                }
            })
        }
    }

    fun setNumberText() {
        // Called after every buffer change so the label never lags behind mStringBuilder.
        mBinding.tvNumber.text = StrUtils.getNotNullParam(mStringBuilder.toString())
    }

    fun getUserDate() {
        // Runs only after a successful activation, while the loading dialog is still showing.
        mVipUserExchangeViewModel.userInfoData(mVipUserExchangeCallBack)
    }

    private fun showVipExchangeDialog() {
        // Reads phone and VIP end time back from UserInfoProvider, so it shows the values
        // userInfoDataCallBack just stored. If that fetch failed, the earlier stored values
        // appear.
        VipCodeSuccessDialog.show(supportFragmentManager).setData(
            StrUtils.getStrBuilder()
                .append(getString(R.string.vip_activation_success))
                .append(UserInfoProvider.getInstance().getUserPhone()).toString(),
            StrUtils.getStrBuilder()
                .append(getString(R.string.vip_activation_end))
                .append(DateUtil.formatTime(UserInfoProvider.getInstance().getVipDateTime()))
                .toString(),
            getString(R.string.vip_code_success_desc)
        )
    }

    override fun onCustomKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Maps remote keys to keyboard event codes: left 1, up 2, right 3, down 4, enter or centre
        // 6, back 7. Every key except Back with the keyboard visible still falls through to super.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(2))
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(3))
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // This is the only branch that checks for ACTION_DOWN; the others send their event
                // for any event passed in, including null.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(4))
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(1))
            }

            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(6))
            }

            KeyEvent.KEYCODE_BACK -> {
                // Back is consumed only while the keyboard is visible; otherwise the base class
                // handles it.
                if (mBinding.tvKeyBoard.isKeyBoardVisible) {
                    mBinding.tvKeyBoard.setNineKeyBoard(NineKeyBordEvent(7))
                    return true
                }
            }

            else -> {

            }
        }
        return super.onCustomKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_exchange
    }

    /**
     * One shared instance is passed to both view model calls, so both responses arrive here.
     */
    private var mVipUserExchangeCallBack: VipUserExchangeCallBack =
        object : VipUserExchangeCallBack {
            override fun userInfoDataCallBack(
                data: TokenUserInfoEntity?,
                msg: String?,
                isSuccess: Boolean,
            ) {
                // Closes the loading dialog opened by the exchange click, whether or not the fetch
                // succeeded.
                dismissRequestDialog()
                // Saves only on success with non-null data. The current token is reused, and the
                // stored phone is kept when the response gives none.
                if (isSuccess) data?.let {
                    UserInfoProvider.getInstance().setLoginData(
                        UserInfoProvider.getInstance().userToken,
                        StrUtils.getNotNullParam(it.phone, UserInfoProvider.getInstance().userPhone),
                        it.headurl,
                        it.vip_status,
                        it.expired_at)
                }
                // The success dialog appears even if the user-info fetch failed, because
                // activation already succeeded. It is skipped once the activity is finishing.
                if (!isActivityFinish()) showVipExchangeDialog()
            }

            override fun vipActivationCodeCallBack(data: String?, msg: String?, isSuccess: Boolean) {
                // Success leaves the loading dialog open and chains the user-info fetch. Failure
                // closes it and shows msg in viewError.
                if (isSuccess) {
                    mBinding.viewError.hasGone()
                    getUserDate()
                } else {
                    dismissRequestDialog()
                    mBinding.viewError.hasVisibility()
                    mBinding.viewError.setErrorText(msg)
                }
            }
        }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    /**
     * true makes the exchange button unfocusable both by D-pad and in touch mode; false makes it
     * focusable again.
     */
    fun setViewFocus(isFocus: Boolean) {
        mBinding.apply {
            if (isFocus) {
                btvVipExchange.isFocusable = false
                btvVipExchange.isFocusableInTouchMode = false
            } else {
                btvVipExchange.isFocusable = true
                btvVipExchange.isFocusableInTouchMode = true
            }
        }
    }
}
