/*
 * Wraps a KeyBoardSearchCaseView and a clickable BorderRelativeLayout from one inflated layout,
 * letting callers switch between the case keyboard and a plain layout showing a number, content
 * text and a line. Most methods forward to the keyboard view or a child view and do nothing when
 * that view was not found or the input is empty. Clicks on the plain layout go to
 * onViewClickListener.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.view.BorderRelativeLayout
import com.lanvotix.ktv.view.KeyBoardSearchCaseView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.view.PxRelativeLayout

class SingleCaseKeyBordView : BaseLinearLayout {

    private var mViewKeyboard: KeyBoardSearchCaseView? = null
    private var mRlLayout: BorderRelativeLayout? = null
    private var mRlRootLayout: PxRelativeLayout? = null
    private var mTvNumber: TextView? = null
    private var mTvContent: TextView? = null
    private var mViewLine: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    /**
     * Every child is looked up once after inflating; later methods rely on these references and
     * treat a null one as a no-op.
     */
    private fun initView() {
        var inflate = LayoutInflater.from(context)
        inflate.inflate(R.layout.view_case_key_board, this, true)
        mViewKeyboard = findViewById(R.id.view_keyboard_search)
        mRlLayout = findViewById(R.id.rl_layout)
        mRlRootLayout = findViewById(R.id.rl_root_layout)
        mTvNumber = findViewById(R.id.tv_number)
        mTvContent = findViewById(R.id.tv_content)
        mViewLine = findViewById(R.id.view_line)
        // The listener is read at click time, so it may be set after initView.
        mRlLayout?.setOnClickListener {
            onViewClickListener?.onViewClick(it)
        }
    }

    fun setData(content: String?, centerNumber: Int) {
        // Null or empty content leaves the keyboard's current data unchanged.
        if (mViewKeyboard != null && !TextUtils.isEmpty(content)) {
            mViewKeyboard?.setData(content, centerNumber)
        }
    }

    fun getKeyBoardView(): KeyBoardSearchCaseView? {
        return mViewKeyboard
    }

    fun setEmptySelect(isEmptySelect: Boolean) {
        mViewKeyboard ?: return
        mViewKeyboard?.setEmptySelect(isEmptySelect)

    }

    /**
     * Returns an empty string only when the keyboard view is missing; otherwise whatever the
     * keyboard returns, which may be null.
     */
    fun getCharText(): String? {
        if (mViewKeyboard == null) {
            return ""
        }
        return mViewKeyboard?.getCharText()
    }

    fun setSelectedDrawable(selectedDrawable: Int) {
        // Zero is treated as no drawable and ignored; false is passed through to the layout's
        // setSelectedDrawable.
        if (selectedDrawable != 0) {
            mRlLayout?.setSelectedDrawable(selectedDrawable, false)
        }
    }

    fun getFocusLayoutView() = mRlLayout

    fun isKeyBoardViewVisible(): Boolean {
        mViewKeyboard ?: return false
        return mViewKeyboard?.visibility == View.VISIBLE
    }

    /**
     * The two views are exclusive: one is VISIBLE and the other INVISIBLE, so the hidden one keeps
     * its space. Nothing changes if either view is missing.
     */
    fun setKeyBoardViewVisible(isVisible: Boolean) {
        if (mViewKeyboard == null || mRlLayout == null) {
            return
        }
        if (isVisible) {
            mViewKeyboard?.setVisibility(View.VISIBLE)
            mRlLayout?.visibility = View.INVISIBLE
        } else {
            mViewKeyboard?.setVisibility(View.INVISIBLE)
            mRlLayout?.visibility = View.VISIBLE
        }

    }

    fun setNumberText(content: String?) {
        if (mTvNumber != null && !TextUtils.isEmpty(content)) {
            mTvNumber?.text = content
        }

    }

    /**
     * The number and the line are toggled together, and only when both were found.
     */
    fun setVisibilityFirstNumberAndLine(isVisible: Boolean) {
        if (mTvNumber != null && mViewLine != null) {
            if (isVisible) {
                mTvNumber?.hasVisibility()
                mViewLine?.hasVisibility()
            } else {
                mTvNumber?.hasGone()
                mViewLine?.hasGone()
            }

        }
    }

    fun setContentText(content: String?) {
        if (mTvContent != null && !TextUtils.isEmpty(content)) {
            mTvContent?.text = content
        }
    }

    fun setKeyBordDirection(status: Int) {
        mViewKeyboard?.setSelectStatus(status)
    }

    fun getStatus(): Int? {
        return mViewKeyboard?.getStatus()
    }

    /**
     * The !! assumes the keyboard returns a non-null result whenever the keyboard exists.
     */
    fun isOtherViewRecoverFocus(status: Int): Boolean {
        mViewKeyboard ?: return false
        return mViewKeyboard?.isOtherViewRecoverFocus(status)!!
    }

    /**
     * Both flags are set so the layout can take focus both from key navigation and in touch mode.
     */
    fun setViewFocus(isFocus: Boolean) {
        mRlLayout?.isFocusable = isFocus
        mRlLayout?.isFocusableInTouchMode = isFocus
    }

    /**
     * Also set through setOnViewCLickListener; both write this same field.
     */
    var onViewClickListener: OnViewCLickListener? = null

    fun setOnViewCLickListener(listener: OnViewCLickListener?) {
        onViewClickListener = listener
    }

    interface OnViewCLickListener {
        fun onViewClick(view: View?)
    }

}
