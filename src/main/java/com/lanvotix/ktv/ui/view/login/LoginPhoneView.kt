/*
 * A TV login panel that builds either a phone number or a six-digit SMS code from an on-screen
 * keyboard and reports submit events to a listener. Key presses append to or trim one shared
 * StringBuilder, and setNumberText then either formats it as a phone number or shows it as a code,
 * firing the code-login callback once it holds six characters. setCodeLogin switches between the
 * two modes, clearing the buffer and, when leaving code mode, stopping the countdown. A
 * Handler-driven countdown, begun by startCodeCountDownTime, relabels the code button once per
 * second until it reaches zero, and onDestroy drops pending ticks. Focus changes and keyboard-edge
 * events are forwarded to a boundary listener.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.CountryAreaActivity
import com.lanvotix.ktv.activity.PasswordLoginActivity
import com.lanvotix.ktv.base.Constant
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.view.BorderTextView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.utils.StrUtils
import java.lang.ref.WeakReference

class LoginPhoneView : BaseLinearLayout {

    private var mBtvAreaName: BorderTextView? = null
    private var mBtvCode: BorderTextView? = null
    private var mBtvPassword: BorderTextView? = null
    private var mTvKeyBoard: TVSwitchKeyBordView? = null
    private var mViewLine: View? = null
    private var mViewCode: LoginCodeView? = null
    private var mIvPhoneSuccess: AppCompatImageView? = null
    private var mViewError: LoginErrorView? = null
    private var mTvPhone: TextView? = null

    //是否验证码登录
    private var mIsCodeLogin: Boolean = false
    /**
     * Latest phone entry, refreshed on every key press in phone mode; getSubmit proceeds only when
     * it is non-empty, and in code mode it is sent unchanged with the code.
     */
    private var mPhone: String? = null
    /**
     * Assigned only in getSubmit, so sendSmsCode or codeLogin must not run before a submit:
     * reading an unassigned lateinit property throws.
     */
    private lateinit var mAreaName: String
    private var onViewLoginResultListener: OnViewLoginResultListener? = null
    private var onViewBoundaryListeners: OnViewBoundaryListener? = null

    companion object {
        /**
         * Delay in milliseconds between countdown ticks.
         */
        const val INTERVAL_TIME = 1000L
        /**
         * Number of ticks per countdown; with the 1000 ms interval this is 60 seconds.
         */
        const val COUNT_DOWN_TIME = 60
    }

    /**
     * Seconds left on the resend countdown; the code button resends only when this is exactly 0,
     * and since it starts at 60 the resend path stays closed until a countdown has run out.
     */
    private var mCurrentTime = COUNT_DOWN_TIME

    /**
     * One buffer serves both the phone number and the SMS code; setCodeLogin clears it on every
     * mode switch.
     */
    private val mStringBuilder: StringBuilder = StringBuilder()
    /**
     * Posts one empty delayed message; each handled tick calls this again, so a single call starts
     * a self-repeating chain.
     */
    private fun updateCountDownTime() {
        val message = Message.obtain()
        mHandler.sendMessageDelayed(message, INTERVAL_TIME)
    }

    private val mHandler = TimeCountDownHandler(this)

    /**
     * Holds the view through a WeakReference so queued ticks do not keep it reachable; the
     * no-argument Handler binds to the looper of the thread that creates it.
     */
    private class TimeCountDownHandler(view: LoginPhoneView) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<LoginPhoneView>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val baseActivity = mBaseActivityWeakReference.get()
            if (baseActivity != null) {
                // Trace from 60: the ticks show (59) down to (0), and the tick after (0) finds 0,
                // restores the plain label and white colour, and returns without rescheduling.
                if (baseActivity.mCurrentTime < 1) {
                    baseActivity.mCurrentTime = 0
                    baseActivity.mBtvCode?.text =  baseActivity.context.getString(R.string.reset_code)
                    baseActivity.mBtvCode?.setTextColor(
                        ContextCompat.getColor(
                            baseActivity.context,
                            R.color.home_white
                        )
                    )
                    // Also drops any other queued ticks, for example a second chain left by
                    // calling startCodeCountDownTime twice.
                    baseActivity.mHandler.removeCallbacksAndMessages(null)
                    return
                }
                // The decrement comes before display, so the first tick after a start shows (59).
                baseActivity.mCurrentTime--
                baseActivity.mBtvCode?.text = StrUtils.getStrBuilder()
                    .append( baseActivity.context.getString(R.string.reset_code))
                    .append("(")
                    .append(baseActivity.mCurrentTime)
                    .append(")")
                    .toString()

                // Schedules the next tick; this is what keeps the chain running.
                baseActivity.updateCountDownTime()
            }
        }

        init {
            mBaseActivityWeakReference = WeakReference(view)
        }
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(attrs)
    }

    /**
     * Inflates the layout into this view, caches the child views, then wires the listeners; the
     * lookups must follow the inflate or they return null.
     */
    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_login_phone, this, true)
        mBtvAreaName = findViewById(R.id.btv_area_name)
        mBtvPassword = findViewById(R.id.btv_password)
        mBtvCode = findViewById(R.id.btv_code)
        mViewError = findViewById(R.id.view_error)
        mViewLine = findViewById(R.id.view_line)
        mViewCode = findViewById(R.id.view_code)
        mTvKeyBoard = findViewById(R.id.tv_key_board)
        mTvPhone = findViewById(R.id.tv_phone)
        mIvPhoneSuccess = findViewById(R.id.iv_phone_success)
        if (Constant.isMLXYPrivate()) {
            mBtvAreaName?.text = StrUtils.getNotNullParam(context.getString(R.string.country_area_mlxy_default))
        }
        mBtvAreaName?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                goActivity(context, CountryAreaActivity::class.java)
            }
        })
        mTvKeyBoard?.setOnViewSelectListener(object : TVSwitchKeyBordView.OnViewSelectListener {
            override fun onViewSelect(
                position: Int,
                content: String?,
                isActivityViewFocus: Boolean,
                type: Int
            ) {
                // key 11 deletes the last digit, key 9 clears all digits
                when (position) {
                    11 -> {
                        if (mStringBuilder.isNotEmpty()) {
                            mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                        }
                        setNumberText()
                    }
                    9 -> {
                        if (mStringBuilder.isNotEmpty()) {
                            mStringBuilder.clear()
                        }
                        setNumberText()

                    }
                    else -> {
                        // Other keys append their content with no length limit; empty content
                        // leaves the buffer unchanged but the display is still refreshed.
                        if (!StrUtils.isEmpty(content)) {
                            mStringBuilder.append(content)
                        }
                        setNumberText()
                    }
                }
            }
        })
        // Keyboard edge events are passed through with their type unchanged.
        mTvKeyBoard?.setOnViewBoundaryListener(object : TVSwitchKeyBordView.OnViewBoundaryListener {
            override fun onViewBoundary(boundaryType: Int) {
                if (onViewBoundaryListeners != null) {
                    onViewBoundaryListeners?.onViewBoundary(boundaryType)
                }
            }
        })
        mBtvPassword?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                getSubmit(true)
            }
        })
        mBtvCode?.setOnViewClickListener(object : BorderTextView.OnViewClickListener {
            override fun onViewClick(view: View?) {
                // In code mode this button acts as resend, and clicks during a running countdown
                // are ignored; in phone mode it submits the number to request an SMS.
                if (mIsCodeLogin) {
                    if (mCurrentTime==0) {
                        sendSmsCode()
                    }
                    return
                }
                getSubmit(false)
            }
        })

        // Focus gained on this button reports boundary type 11 and focus lost reports 12, the same
        // values the area button uses below.
        mBtvCode?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onViewBoundaryListeners != null) {
                    if (focus) {
                        onViewBoundaryListeners?.onViewBoundary(11)
                    } else {
                        onViewBoundaryListeners?.onViewBoundary(12)
                    }
                }
            }
        })
        mBtvAreaName?.setOnFocusChangeListener(object : BorderTextView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onViewBoundaryListeners != null) {
                    if (focus) {
                        onViewBoundaryListeners?.onViewBoundary(11)
                    }else{
                        onViewBoundaryListeners?.onViewBoundary(12)
                    }
                }
            }
        })
    }

    /**
     * Debounced by isFastDoubleClick; needs a non-empty phone, then either opens password login or
     * asks the listener to send an SMS code.
     */
    fun getSubmit(isJumpPassword: Boolean) {
        if (BaseConstants.isFastDoubleClick()) {
            return
        }

        if (!StrUtils.isEmpty(mPhone)) {
            mAreaName = mBtvAreaName?.text.toString()
            // A label such as Name(+86) yields 86, the text between the plus and the last closing
            // parenthesis; a label without a plus is used whole.
            if (mAreaName.contains("+")) {
                mAreaName =  mAreaName.substring( mAreaName.indexOf("+") + 1,  mAreaName.lastIndexOf(")"))
            }
            // Hides any earlier error before continuing.
            setErrorText("")
            if (isJumpPassword) {
                PasswordLoginActivity.startActivity(context, mPhone,mAreaName)
            } else {
                sendSmsCode()
            }

        } else {
            setErrorText(context.getString(R.string.phone_tips))
        }
    }

    /**
     * Clears the buffer in both directions but does not reset mPhone, since setNumberText is not
     * called here.
     */
    fun setCodeLogin(isCodeLogin: Boolean) {
        mIsCodeLogin = isCodeLogin
        mStringBuilder.clear()
        if (isCodeLogin) {
            mViewLine.hasGone()
            mBtvAreaName.hasGone()
            mTvPhone.hasGone()
            mIvPhoneSuccess.hasGone()
            mViewCode.hasVisibility()
        } else {
            // Leaving code mode cancels any running countdown and restores the default button
            // label and colour.
            mHandler.removeCallbacksAndMessages(null)
            mBtvCode?.text = context.getString(R.string.phone_login_code)
            mBtvCode?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.home_white
                )
            )
            mViewLine.hasVisibility()
            mBtvAreaName.hasVisibility()
            mTvPhone.hasVisibility()
            mViewCode.hasGone()
        }
    }

    /**
     * True when the phone text view is visible, which setCodeLogin toggles with the mode.
     */
    fun isPhoneLoginPage(): Boolean {
      return   mTvPhone.isVisibility()
    }

    fun setAreaName(areaName: String?) {
        mBtvAreaName?.text = StrUtils.getNotNullParam(areaName)
    }


    /**
     * Called after every key press; in phone mode a number accepted by isPhoneNumber is split at 3
     * and 7, so 13812345678 becomes 138 1234 5678, and otherwise the raw digits are shown.
     */
    fun setNumberText() {
        if (mIsCodeLogin) {
            mViewCode?.setContent(mStringBuilder.toString())
            codeLogin()
        } else {
            mPhone =  StrUtils.getNotNullParam(mStringBuilder.toString())
            if (BaseConstants.isPhoneNumber(mPhone)) {
                mIvPhoneSuccess.hasVisibility()
                mTvPhone?.let {
                    it.text = StrUtils.getStrBuilder()
                        .append(mPhone?.substring(0, 3))
                        .append(" ")
                        .append(mPhone?.substring(3, 7))
                        .append(" ")
                        .append(mPhone?.substring(7))

                }
            } else {
                mIvPhoneSuccess.hasGone()
                mTvPhone?.text = mPhone
            }
        }
    }

    /**
     * Restarts from 60 and switches to the highlight colour; this class never calls it, so a
     * caller must start the countdown.
     */
    fun startCodeCountDownTime(){
        mCurrentTime = COUNT_DOWN_TIME
        mBtvCode?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.shop_price_color
            )
        )
        updateCountDownTime()
    }

    /**
     * A false first argument with an empty code means request an SMS for this phone and area.
     */
    private fun sendSmsCode() {
        onViewLoginResultListener?.onViewLoginResult(false, mPhone, "",mAreaName)
    }

    /**
     * Fires only at exactly six characters: a seventh digit does not fire, and deleting back to
     * six fires again.
     */
    private fun codeLogin() {
        if (mStringBuilder.toString().length == 6) {

            onViewLoginResultListener?.onViewLoginResult(
                true,
                mPhone,
                mStringBuilder.toString(),
                mAreaName
            )
        }
    }

    /**
     * Stops the tick chain so no message reaches the view after teardown.
     */
    fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Null or empty text hides the error view; the text is passed to it in either case.
     */
    fun setErrorText(title: String?) {
        if (!StrUtils.isEmpty(title)) {
            mViewError?.let { it.hasVisibility() }
        } else {
            mViewError?.let { it.hasGone() }
        }
        mViewError?.setErrorText(title)
    }

    fun setOnViewLoginResultListener(listener: OnViewLoginResultListener?) {
        onViewLoginResultListener = listener
    }

    fun getOnViewBoundaryListeners(): OnViewBoundaryListener? {
        return onViewBoundaryListeners
    }

    fun setOnViewBoundaryListeners(listener: OnViewBoundaryListener?) {
        onViewBoundaryListeners = listener
    }

    /**
     * isCodeLogin true carries the entered code; false is a request to send one.
     */
    interface OnViewLoginResultListener {
        fun onViewLoginResult(isCodeLogin: Boolean, phone: String?, smsCode: String?,areaName: String?)
    }

    /**
     * Types 11 and 12 come from focus changes on the area and code buttons; other values come from
     * the keyboard.
     */
    interface OnViewBoundaryListener {
        fun onViewBoundary(boundaryType: Int)
    }

    /**
     * Writes the same field as setOnViewBoundaryListeners, so whichever runs last wins.
     */
    fun setOnViewBoundaryListener(onViewBoundaryListener: OnViewBoundaryListener) {
        onViewBoundaryListeners = onViewBoundaryListener
    }

}
