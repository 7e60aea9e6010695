/*
 * Wraps an inflated key layout that holds a KeyBoardSearchCaseView and a separate focusable,
 * clickable layout (mRlLayout), showing one or the other and forwarding most queries and settings
 * to the keyboard view. Click and focus events from mRlLayout are passed on to the listeners that
 * the owner sets. The content text size is chosen once, at construction, from the user's language
 * setting. Every forwarding method checks that the child view exists first, so a call made when a
 * child is missing is ignored or returns a fallback value.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.lanvotix.ktv.view.KeyBoardSearchCaseView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.view.PxRelativeLayout

class SingleKeyBordView : BaseLinearLayout {

    /**
     * 搜索键盘
     */
    private var mViewKeyboard: KeyBoardSearchCaseView? = null

    /**
     * 空白点击布局
     */
    private var mRlLayout: BorderScanRelativeLayoutRc? = null

    /**
     * 根布局
     */
    private var mRlRootLayout: PxRelativeLayout? = null

    /**
     * 数字
     */
    private var mTvNumber: TextView? = null

    /**
     * 文字内容
     */
    private var mTvContent: TextView? = null

    private var mViewLine: View? = null

    /**
     * Receives clicks on mRlLayout; it can be assigned directly or through setOnViewCLickListener.
     */
    var onViewClickListener: OnViewCLickListener? = null

    /**
     * Receives focus changes of mRlLayout; it is private, so it can only be set through
     * setOnFocusChangeListener.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Both constructors run this, so a child reference stays null only if the inflated layout
     * lacks the matching id.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_key_board, this, true)
        mViewKeyboard = findViewById(R.id.view_keyboard_search)
        mRlLayout = findViewById(R.id.rl_layout)
        mRlRootLayout = findViewById(R.id.rl_root_layout)
        mTvNumber = findViewById(R.id.tv_number)
        mTvContent = findViewById(R.id.tv_content)
        mViewLine = findViewById<View>(R.id.view_line)
        // The listener is read at click time, so one set after construction still takes effect;
        // with none set, the click is dropped.
        mRlLayout?.setOnClickListener(OnClickListener { view: View ->
            if (onViewClickListener != null) {
                onViewClickListener!!.onViewClick(view)
            }
        })
        mRlLayout?.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener!!.onFocus(focus)
                }
            }
        })
        // A language value of 1 gets a base size of 12 and any other value gets 14, each
        // multiplied by mScreenManager.widthRadio and applied as pixels; for example, a ratio of
        // 1.5 gives 18 px or 21 px.
        if (UserInfoProvider.getInstance().getLanguage() == 1) {
            mTvContent?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (12 * mScreenManager.widthRadio).toFloat()
            )
        } else {
            mTvContent?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (14 * mScreenManager.widthRadio).toFloat()
            )
        }
    }

    /**
     * A null or empty content is ignored, which leaves the keyboard's previous data in place.
     */
    fun setData(content: String?, centerNumber: Int) {
        if (mViewKeyboard != null && !TextUtils.isEmpty(content)) {
            mViewKeyboard!!.setData(content, centerNumber)
        }
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    val keyBoardView: KeyBoardSearchCaseView?
        /**
         * 获取KeyBoardView view
         *
         * @return
         */
        get() = mViewKeyboard

    /**
     * 设置是否空白选中状态
     *
     * @param isEmptySelect
     */
    fun setEmptySelect(isEmptySelect: Boolean) {
        if (mViewKeyboard != null) {
            mViewKeyboard!!.setEmptySelect(isEmptySelect)
        }
    }

    /**
     * Falls back to an empty string when the keyboard view is missing, while status falls back to
     * null.
     */
    val charText: String?
        get() = if (mViewKeyboard != null) {
            mViewKeyboard!!.getCharText()
        } else {
            ""
        }
    val focusLayoutView: BorderScanRelativeLayoutRc?
        get() = mRlLayout

    val isKeyBoardViewVisible: Boolean
        get() = if (mViewKeyboard != null) {
            mViewKeyboard!!.visibility == VISIBLE
        } else {
            false
        }

    /**
     * The keyboard and mRlLayout are always set to opposite states. INVISIBLE rather than GONE
     * keeps the hidden view's space, so the surrounding layout does not shift.
     */
    fun setKeyBoardViewVisible(visible: Boolean) {
        if (mViewKeyboard != null && mRlLayout != null) {
            if (visible) {
                mViewKeyboard!!.visibility = VISIBLE
                mRlLayout!!.visibility = INVISIBLE
            } else {
                mViewKeyboard!!.visibility = INVISIBLE
                mRlLayout!!.visibility = VISIBLE
            }
        }
    }

    /**
     * Null or empty text leaves the previous number in place instead of clearing it.
     */
    fun setNumberText(content: String?) {
        if (mTvNumber != null) {
            if (!TextUtils.isEmpty(content)) {
                mTvNumber!!.text = content
            }
        }
    }

    /**
     * The number and the divider line are always toggled together, and nothing happens unless both
     * views exist.
     */
    fun setVisibilityFirstNumberAndLine(visible: Boolean) {
        if (mTvNumber != null && mViewLine != null) {
            if (visible) {
                mTvNumber!!.hasVisibility()
                mViewLine!!.hasVisibility()
            } else {
                mTvNumber!!.hasGone()
                mViewLine!!.hasGone()
            }
        }
    }

    /**
     * As in setNumberText, empty input is ignored, so this method cannot clear the content.
     */
    fun setContentText(content: String?) {
        if (mTvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                mTvContent!!.text = content
            }
        }
    }

    fun setKeyBordDirection(status: Int) {
        if (mViewKeyboard != null) {
            mViewKeyboard!!.setSelectStatus(status)
        }
    }

    val status: Int?
        get() = if (mViewKeyboard != null) {
            mViewKeyboard!!.getStatus()
        } else {
            null
        }

    /**
     * 其他view是否恢复焦点
     *
     * @param status
     * @return
     */
    fun isOtherViewRecoverFocus(status: Int): Boolean {
        // Returns false when the keyboard view is missing.
        return if (mViewKeyboard != null) {
            mViewKeyboard!!.isOtherViewRecoverFocus(status)
        } else {
            false
        }
    }

    /**
     * Sets both focus flags together, so mRlLayout can take focus in touch mode only when it can
     * take focus at all.
     */
    fun setViewFocus(focusable: Boolean) {
        mRlLayout?.isFocusable = focusable
        mRlLayout?.isFocusableInTouchMode = focusable
    }

    fun setOnViewCLickListener(onViewClickListener: OnViewCLickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
    interface OnViewCLickListener {
        fun onViewClick(view: View)
    }
}
