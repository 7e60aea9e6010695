/*
 * A composite view that shows an image above a text label. Each constructor reads the text, image
 * resource, image width and height, circle flag, click flag, bold flag and text size from XML
 * attributes. It then inflates the layout into this view and stores the children in inherited
 * fields. Sizing, focus and click wiring go to inherited helpers. The text and image sizes are
 * passed together with the injected screen manager so that they scale to the screen. When clicking
 * is turned off, the root layout cannot take focus at all.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.dorrenor.manager.ScreenManager

import org.koin.java.KoinJavaComponent.inject

/**
 * @description: 图片上文字下View
 * */
class ImageAndTextTopSortBottomView : BaseImageAndTextLinearLayout {

    /**
     * 是否需要点击
     */
    private var mIsNeedClick = true
    /**
     * When true, the text is drawn with fake bold on its paint rather than with a bold typeface.
     */
    private var mIsTextBold = false

    private var mContent: String? = null

    private var mImageResource = 0
    /**
     * The circle flag is read but not applied in this class.
     */
    private var mImageWidth = 26
    private var mImageHeight = 26
    private var mIsCircleImage = true
    /**
     * Default text size, used when the view is created in code or the attribute is absent.
     */
    private var mTextSize = 11

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * Koin resolves the manager lazily; property initializers run before the secondary constructor
     * bodies, so the delegate already exists when initView uses it.
     */
    private val mScreenManager: ScreenManager by inject(ScreenManager::class.java)

    private fun initView(attrs: AttributeSet?) {

        if (attrs != null) {
            val topSort = context.obtainStyledAttributes(attrs, R.styleable.ImageAndTextTopSortBottomView)
            mContent = topSort.getString(R.styleable.ImageAndTextTopSortBottomView_TSB_Text)
            mImageResource = topSort.getResourceId(R.styleable.ImageAndTextTopSortBottomView_TSB_ImageRes, 0)
            mImageWidth = topSort.getInteger(R.styleable.ImageAndTextTopSortBottomView_TSB_Image_Width, 26)
            mImageHeight = topSort.getInteger(R.styleable.ImageAndTextTopSortBottomView_TSB_Image_Height, 26)
            mIsCircleImage = topSort.getBoolean(R.styleable.ImageAndTextTopSortBottomView_TSB_Image_Circle, true)
            mIsNeedClick = topSort.getBoolean(R.styleable.ImageAndTextTopSortBottomView_TSB_Need_Click, true)
            mIsTextBold = topSort.getBoolean(R.styleable.ImageAndTextTopSortBottomView_TSB_Text_Bold, false)
            mTextSize = topSort.getInteger(R.styleable.ImageAndTextTopSortBottomView_TSB_Text_Size, 11)
            // The typed array is returned to the pool once all values are copied into fields.
            topSort.recycle()
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_image_and_text_top_sort_bottom, this, true)

        mIvImage = view.findViewById(R.id.iv_image)
        mIvGroundImage = view.findViewById(R.id.iv_ground_image)
        mTvText = view.findViewById(R.id.tv_text)
        mRlLayout = view.findViewById(R.id.rl_layout)
        if (mIsTextBold) {
            mTvText?.paint?.isFakeBoldText = true
        }
        setImageText(mContent)
        setImageResource(mImageResource)
        // The text and image sizes are handed over together so that the inherited helper can scale
        // both by the same screen manager.
        setTextAndImageSize(mTextSize, mImageWidth, mImageHeight, mScreenManager)
        setFocusListener()
        if (mIsNeedClick) {
            setClickListener()
        } else {
            // Turning off both kinds of focusability takes the root out of D-pad and touch focus,
            // so requestRootFocus then has no effect.
            mRlLayout?.isFocusable = false
            mRlLayout?.isFocusableInTouchMode = false
        }
    }

    /**
     * Focus is requested on the root layout rather than on this view, so the inherited focus
     * handling set up in initView responds.
     */
    fun requestRootFocus() {
        mRlLayout?.requestFocus()
    }


}
