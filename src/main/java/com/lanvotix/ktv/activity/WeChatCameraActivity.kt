/*
 * Declares a screen that only binds activity_we_chat_camera with a transparent status bar;
 * initView is empty, so all content comes from the layout.
 */
package com.lanvotix.ktv.activity

import android.os.Bundle

import com.lanvotix.ktv.R
import com.lanvotix.ktv.databinding.ActivityWeChatCameraBinding
import com.dorrenor.base.BaseActivity

class WeChatCameraActivity : BaseActivity<ActivityWeChatCameraBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_we_chat_camera
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun transparentStatusBar(): Boolean {
        return true
    }


}
