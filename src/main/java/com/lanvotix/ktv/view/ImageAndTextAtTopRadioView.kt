/*
 * Builds an image-over-text item on BaseImageAndTextLinearLayout and fills in the view fields it
 * inherits. Styled attributes, when present, override the field defaults; the one-argument
 * constructor keeps the defaults. Inflation of view_image_and_text_top follows, then views are
 * looked up and bold, text, image, sizes, focus and click handling are applied in that order, so
 * each setter sees the final attribute values. requestRootFocus lets callers move focus to the
 * inner layout.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

/**
 *
 * Description: 上部图片，下部文字的控件
 *
 */
class ImageAndTextAtTopRadioView : BaseImageAndTextLinearLayout {

    private var mContent: String? = null
    private var mImageResource = 0
    private var mIsTextBold = false //是否要求文字加粗

    //图片宽高
    private var mImageWidth = 26
    private var mImageHeight = 26

    private var mIsCircleImage = true //是否要求正常背景图片为圆形

    //是否要求点击
    private var mIsNeedClick = true

    private var mTextSize = 11 //文字大小

    /**
     * Resolved lazily through Koin, on first use in setTextAndImageSize.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    constructor(context: Context?) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ImageAndTextTopSortBottomView
                )
            mContent = ta.getString(6)
            // Each attribute default matches its field default, so a missing attribute changes
            // nothing; for example, with no width and height the image stays 26 by 26.
            mImageResource =
                ta.getResourceId(5,0)
            mImageWidth =
                ta.getInteger(1,26)
            mImageHeight =
                ta.getInteger(
                    0,
                    26
                )

            mIsCircleImage =
                ta.getBoolean(2, true)

            mIsNeedClick =
                ta.getBoolean(3, true)

            mIsTextBold =
                ta.getBoolean(4, false)

            mTextSize = ta.getInteger(7, 11)

            ta.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_image_and_text_top, this,true)
        mIvImage = findViewById(R.id.iv_image)
        mIvGroundImage = findViewById(R.id.iv_ground_image)
        mTvText = findViewById(R.id.tv_text)
        mRlLayout = findViewById(R.id.rl_layout)

        if (mIsTextBold)
            mTvText?.paint?.isFakeBoldText = true
        setImageText(mContent)
        setImageResource(mImageResource)
        setTextAndImageSize(mTextSize, mImageWidth, mImageHeight, mScreenManager)
        setFocusListener()
        // Without click handling, the inner layout loses focusability in both modes, so
        // requestRootFocus then has no effect.
        if (mIsNeedClick) {
            setClickListener()
        } else {
            mRlLayout?.isFocusable = false
            mRlLayout?.isFocusableInTouchMode = false
        }
    }

    fun requestRootFocus() {
        mRlLayout?.requestFocus()
    }
}
