/*
 * A loading indicator inflated from view_video_loading whose only changing part is a speed label,
 * written by setVideoSpeed and read back as a string by getVideoSpeed.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasVisibility
import com.dorrenor.utils.StrUtils

class VideoLoadingView: LinearLayout {

    private  var mTvSpeed: TextView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }
    private fun initView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_video_loading, this, true)
        mTvSpeed = inflate.findViewById(R.id.tv_speed)
    }

    fun setVideoSpeed(speed : String?){
        mTvSpeed?.hasVisibility()
        // A null speed goes through StrUtils.getNotNullParam instead of being written to the label
        // directly.
        mTvSpeed?.text = StrUtils.getNotNullParam(speed)
    }

    fun getVideoSpeed() :String{
        // Returns an empty string when the label view was not found in the layout.
        return (mTvSpeed?.text ?: "").toString()
    }
}
