/*
 * Base activity for transparent screens that forces landscape: ActivityHookUtils.hookOrientation
 * runs before super.onCreate, and below Android O landscape is also requested before the view is
 * created.
 */
package com.lanvotix.ktv.base

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.lanvotix.ktv.utils.ActivityHookUtils
import com.dorrenor.base.BaseActivity
import com.dorrenor.utils.KLogger

/**
 * 透明样式使用
 */
abstract class BaseTransparentActivity<VB : ViewDataBinding>() : BaseActivity<VB>(), KLogger
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        //放到 super.onCreate 前面
        ActivityHookUtils.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateViewFront()
    {
        //设置 横屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
