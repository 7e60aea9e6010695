/*
 * Fills a singer's profile card with a photo, two account lines, a fabulous count and a
 * description. initView looks up the views once from either constructor, and setData fills all of
 * them in one call. Nothing here hides the fabulous container after setData has shown it.
 */
package com.lanvotix.ktv.ui.view.song.singer

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.rclayout.RCImageView
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxLinearLayout

class SingerMessageView : LinearLayout {
    private var mLlFabulous: PxLinearLayout? = null
    private var mTvFabulous: TextView? = null
    private var mTvDesc: TextView? = null
    private var mIvPerson: RCImageView? = null
    private var mTvDy: TextView? = null
    private var mTvWb: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    @SuppressLint("WrongConstant")
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_singer_message, this, true)
        mTvDy = findViewById(R.id.tv_dy)
        mTvWb = findViewById(R.id.tv_wb)
        mTvFabulous = findViewById(R.id.tv_fabulous)
        mTvDesc = findViewById(R.id.tv_desc)
        mIvPerson = findViewById(R.id.iv_person)
        mLlFabulous = findViewById(R.id.ll_fabulous)
    }

    fun setData(
        urlImage: String?,
        dy: String?,
        wb: String?,
        fabulous: String?,
        desc: String?
    ) {
        mLlFabulous?.hasVisibility()
        // The image load goes to MyGlideUtils with the nullable URL passed through unchanged.
        MyGlideUtils.displayImage(mIvPerson, urlImage)
        // Each account line is a fixed label prefix followed by the value, with 无 passed as the
        // fallback argument. The fabulous text passes 0 as its fallback, and the description uses
        // the one-argument overload.
        mTvDy?.text = StrUtils.getStrBuilder().append("抖音号：")
            .append(StrUtils.getNotNullParam(dy, "无")).toString()
        mTvWb?.text = StrUtils.getStrBuilder().append("微博号：")
            .append(StrUtils.getNotNullParam(wb, "无")).toString()
        mTvFabulous?.text = StrUtils.getNotNullParam(fabulous, "0")
        mTvDesc?.text = StrUtils.getNotNullParam(desc)
    }
}
