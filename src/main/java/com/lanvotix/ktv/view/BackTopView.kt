/*
 * Back-to-top control: inflates view_back_top, applies an optional mask alpha and background from
 * XML attributes, and hands focus that lands on the two side views to the central rl_look_more. A
 * click on rl_look_more smooth-scrolls the attached NestedScrollView to the top and then forwards
 * the click to the inherited onViewClickListeners. Focus changes of rl_look_more are reported
 * through this class's own OnFocusChangeListener.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout

class BackTopView : BaseLinearLayout {
    private var mNestedScrollView: NestedScrollView? = null
    /**
     * Applied only when above 0, so the default 0 keeps the alpha from the layout.
     */
    private var mAlpha = 0f                       //蒙层透明度
    /**
     * Resource id from BackTopView_src; 0 means none and leaves the background untouched.
     */
    private var mGround = 0                     //蒙层

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackTopView)
            mAlpha = typedArray.getFloat(R.styleable.BackTopView_alpha, 0f)
            mGround = typedArray.getResourceId(R.styleable.BackTopView_src, 0)
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_back_top, this, true)
        // The non-null type makes inflation fail here if the layout lacks rl_look_more.
        val rl_look_more: BorderScanRelativeLayoutRc = findViewById(R.id.rl_look_more)
        val iv_ground: ImageView? = findViewById(R.id.iv_ground)
        val view_left = findViewById<View>(R.id.view_left)
        val view_right = findViewById<View>(R.id.view_right)
        if (mAlpha > 0f && iv_ground != null) {
            iv_ground.alpha = mAlpha
        }
        if (mGround > 0 && iv_ground != null) {
            iv_ground.setBackgroundResource(mGround)
        }

        // Focus arriving at either side view is passed straight on, so those views never keep
        // focus.
        if (view_left != null) {
            view_left.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    rl_look_more.requestFocus()
                }
            }
        }
        if (view_right != null) {
            view_right.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    rl_look_more.requestFocus()
                }
            }
        }

        rl_look_more.setOnClickListener { v ->
            mNestedScrollView?.smoothScrollTo(0, 0)
            if (onViewClickListeners != null) {
                onViewClickListeners?.onViewClick(v)
            }
        }
        rl_look_more.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                this@BackTopView.onFocusChangeListener?.onFocus(focus)
            }

        })
    }

    /**
     * Separate from View's own focus listener; it is set through the overload taking this
     * interface.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * Null disables the scroll-to-top while the click is still forwarded.
     */
    fun setNestedScrollView(nestedScrollView: NestedScrollView?) {
        mNestedScrollView = nestedScrollView
    }
}
