/*
 * A row with a radio button on the left and a title label on the right. The title comes from an
 * XML attribute. The bordered root layout takes focus. Each focus change on it is first passed to
 * this class's own listener and then mirrored into the radio button through setFocus, so the
 * button's state follows D-pad focus.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout

/**
 * @description: 左RadioButton右标签
 * */
class LeftRightRadioButtonView : BaseLinearLayout {

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * Starts as true when the view is built in code, but becomes false for XML-inflated views that
     * leave the attribute out.
     */
    private var mIsAutoFocusBackGround = true


    private var mRadioTitle: String? = null
    private var mRlLayout: BorderRelativeLayout? = null


    /**
     * The radio button widget declared in this package; only its setFocus method is used here.
     */
    private var mRbButton: RadioButton? = null
    private var mTvContent: TextView? = null

    private fun initView(attrs: AttributeSet?) {

        if (attrs != null) {
            val leftRight = context.obtainStyledAttributes(attrs, R.styleable.LeftRightRadioButtonView)
            mRadioTitle = leftRight.getString(R.styleable.LeftRightRadioButtonView_Radio_Title)

            mIsAutoFocusBackGround = leftRight.getBoolean(R.styleable.LeftRightRadioButtonView_Is_Auto_Focus_Background_Image, false)
            leftRight.recycle()
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_left_right_radio_button, this, true)

        mRlLayout = view.findViewById(R.id.rl_layout)
        mRbButton = view.findViewById(R.id.rb_button)
        mTvContent = view.findViewById(R.id.tv_content)
        if (!TextUtils.isEmpty(mRadioTitle)) {
            mTvContent?.text = mRadioTitle
        }
        // Registering an empty listener makes the layout clickable, so presses on it are consumed
        // without any action.
        mRlLayout?.setOnClickListener { _ -> }
        mRlLayout?.setOnFocusChangeListener(object : BorderRelativeLayout.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener?.onFocus(focus)
                }
                // The radio button is updated after the external listener is called, on every
                // focus change.
                setFocus(focus)
            }

        })
    }

    fun setFocus(isFocus: Boolean) {
        if (mRbButton == null) {
            return
        }
        mRbButton?.setFocus(isFocus)
    }

    fun requestViewFocus() {
        if (mRbButton == null) {
            return
        }
        // Focusing the root triggers the focus callback from initView, which in turn updates the
        // radio button.
        mRlLayout?.requestFocus()
    }


    /**
     * Separate from View's own focus listener; it receives only the boolean focus state.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }


}
