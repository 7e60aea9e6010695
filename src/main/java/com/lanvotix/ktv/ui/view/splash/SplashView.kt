/*
 * Inflates the splash layout into this view from either constructor, then replaces the image only
 * when Constant.isMLXYPrivate() or Constant.isDalsaRia() returns true; otherwise the image from
 * the layout stays.
 */
package com.lanvotix.ktv.ui.view.splash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.lanvotix.ktv.R
import com.lanvotix.ktv.base.Constant

//闪屏View
class SplashView : LinearLayout {
    private var mIvSplash: AppCompatImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_splash, this, true)
        mIvSplash = findViewById(R.id.iv_splash)
        // If both checks return true, the first branch wins.
        if (Constant.isMLXYPrivate()) {
            mIvSplash?.setImageResource(R.mipmap.splash_mlxy_ground)
        } else if (Constant.isDalsaRia()) {
            mIvSplash?.setImageResource(R.mipmap.splash_dalsaria_ground)
        }
    }

    /**
     * Removes every child, so the view shows nothing; mIvSplash still points to the detached
     * image.
     */
    fun removeAllSplashView() {
        removeAllViews()
    }
}
