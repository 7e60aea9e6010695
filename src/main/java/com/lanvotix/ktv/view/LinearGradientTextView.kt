/*
 * A text label drawn over a gradient view. Each constructor reads the text, start colour, gravity
 * flag and bold flag from XML attributes and inflates the layout into this view. It then applies
 * the gravity and bold settings to the text and passes both colours to the gradient child before
 * setting the text.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvotix.ktv.R

/**
 * @description: 渐变文字
 * */
class LinearGradientTextView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private var mContent: String? = null


    /**
     * Defaults to 0, which is fully transparent, when the attribute is absent.
     */
    private var mStartColor = 0

    /**
     * Never read from attributes, so the gradient keeps LinearGradientView's end colour.
     */
    private var mEndColor = 0

    private var mTvContent: TextView? = null

    private var mIsBold = false

    /**
     * Only the value 1 changes anything: it centres the text, and any other value leaves the
     * layout's gravity.
     */
    private var mGravity = 0

    private fun initView(attrs: AttributeSet?) {

        if (attrs != null) {
            val left = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientTextView)
            mContent = left.getString(R.styleable.LinearGradientTextView_gradient_Text)

            mStartColor = left.getColor(R.styleable.LinearGradientTextView_gradient_Start_Color, 0)
            mGravity = left.getColor(R.styleable.LinearGradientTextView_gradient_gravity, 0)
            mIsBold = left.getBoolean(R.styleable.LinearGradientTextView_gradient_bold, false)
            left.recycle()
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_linear_gradient_text, this, true)


        mTvContent = view.findViewById(R.id.tv_content)
        mTvContent?.let {
            if (mGravity == 1) {
                it.gravity = Gravity.CENTER
            }
            // Fake bold thickens the drawn strokes without needing a bold typeface.
            it.paint.isFakeBoldText = mIsBold

        }
        // The ll_gradient child must be a LinearGradientView, or this cast throws.
        val linearGradientView = view.findViewById<View>(R.id.ll_gradient) as LinearGradientView
        linearGradientView.setStartColor(mStartColor)
        linearGradientView.setEndColor(mEndColor)

        setText(mContent)


    }

    /**
     * Null or empty content is ignored, so earlier text stays visible.
     */
    fun setText(content: String?) {
        if (mTvContent == null) {
            return
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent?.text = content
        }
    }

}
