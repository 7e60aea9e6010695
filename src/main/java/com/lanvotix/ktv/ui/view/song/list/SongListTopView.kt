/*
 * Shows a header row with an optional centre title and a right-hand label, set from XML attributes
 * at inflation or later through the two setters. The centre text's visibility follows its content,
 * and the right label's follows the count.
 */
package com.lanvotix.ktv.ui.view.song.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasInVisibility
import com.lanvotix.ktv.extension.hasVisibility
import com.dorrenor.utils.StrUtils

class SongListTopView : LinearLayout {
    private var mCenterContent: String? = null
    private var mRightContent: String? = null
    private var mNum = 0

    private var mTvCenter: TextView? = null
    private var mTvRight: TextView? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        attrs?.run {
            val typeArray =
                    context.obtainStyledAttributes(this, R.styleable.SongListTopView)
            // Attributes are read by index 0, 1 and 2 of the SongListTopView styleable; without
            // attrs the fields stay null and 0, so the right label starts hidden.
            mCenterContent = typeArray.getString(0)
            mRightContent = typeArray.getString(1)
            mNum = typeArray.getInteger(2, 0)
            typeArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.view_song_list_top, this, true)

        mTvCenter = findViewById(R.id.tv_center)
        mTvRight = findViewById(R.id.tv_right)
        setCenterContent(this.mCenterContent)
        setRightContent(this.mRightContent, mNum)
    }

    fun setCenterContent(content: String?) {
        // Empty or null content hides the centre text through hasInVisibility and leaves its
        // previous text in place.
        if (!TextUtils.isEmpty(content)) {
            mTvCenter?.hasVisibility()
            mTvCenter?.text = content
        } else {
            mTvCenter?.hasInVisibility()
        }
    }

    fun setRightContent(
            content: String?,
            num: Int
    ) {
        // The text is set even when num is 0; visibility depends only on num, so any nonzero
        // count, negative included, shows the label.
        mTvRight?.text = StrUtils.getNotNullParam(content)
        if (num == 0) {
            mTvRight?.hasInVisibility()
        } else {
            mTvRight?.hasVisibility()
        }
    }

}
