/*
 * Custom top bar for the app list. initView inflates its layout into this view and wires the
 * uninstall button to a listener, and the owner then drives the bar through setViewDeleteData and
 * setHaveNet. The listener field is read at click time, so it can be set or replaced after
 * construction.
 */
package com.lanvotix.ktv.ui.view.application

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.hasVisibility
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout

/**
 * Top bar of the app list page: the uninstall-mode button and the network state (wired line, or
 * Wi-Fi with a mark when it is not connected).
 */
class ApplicationCenterTopView : BaseLinearLayout {

    private var mViewDelete: ImageAndTextRadioView? = null
    private var mIvNetStatus: ImageView? = null
    private var mIvNetFail: ImageView? = null
    private var onTopClickListener: OnTopClickListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_application_center_top, this, true)
        mViewDelete = findViewById(R.id.view_delete)
        mIvNetStatus = findViewById(R.id.iv_net_status)
        mIvNetFail = findViewById(R.id.iv_net_fail)
        mViewDelete?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                // A click before setOnTopClickListener, or after it is given null, does nothing.
                onTopClickListener?.onDeleteClick()
            }
        })
    }

    fun setOnTopClickListener(onTopClickListener: OnTopClickListener?) {
        this.onTopClickListener = onTopClickListener
    }

    /**
     * Text and icon of the uninstall button, which tell whether uninstall mode is on.
     */
    fun setViewDeleteData(text: String?, imageResource: Int) {
        mViewDelete?.setImageText(text)
        mViewDelete?.setImageResource(imageResource)
    }

    /**
     * A wired line wins; without it the Wi-Fi icon shows, marked when Wi-Fi is not connected.
     */
    fun setHaveNet(isNetLine: Boolean, isWifiConnect: Boolean) {
        // isWifiConnect is ignored when isNetLine is true. Example: (false, false) shows the Wi-Fi
        // icon with the fail mark, (false, true) the Wi-Fi icon alone, and (true, false) the line
        // icon alone.
        if (isNetLine) {
            mIvNetFail.hasGone()
            mIvNetStatus?.setImageResource(R.drawable.ic_is_internet_line)
        } else {
            mIvNetStatus?.setImageResource(R.drawable.ic_application_wifi)
            if (isWifiConnect) mIvNetFail.hasGone() else mIvNetFail.hasVisibility()
        }
    }

    interface OnTopClickListener {
        fun onDeleteClick()
    }
}
