/*
 * Builds a bar of two image-and-text buttons: one starts CameraSingHandlerActivity and the other
 * starts DownloadInstructionActivity. The SongTopRightView styleable attributes decide at
 * construction whether either button is hidden. Hiding the right-hand download button also pins
 * the camera button to the parent's right edge. Focus checks and focus requests are passed on to
 * the child buttons, with the download button preferred while it is visible.
 */
package com.lanvotix.ktv.ui.view.already

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lanvotix.ktv.R
import com.lanvotix.ktv.activity.CameraSingHandlerActivity
import com.lanvotix.ktv.activity.DownloadInstructionActivity
import com.lanvotix.ktv.extension.hasGone
import com.lanvotix.ktv.extension.isVisibility
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.base.BaseConstants
import com.dorrenor.view.PxRelativeLayout

class DownloadInstructionsTopRightView : BaseLinearLayout {
    private var mViewSingCamera: ImageAndTextRadioView? = null
    private var mViewDownLoad: ImageAndTextRadioView? = null
    /**
     * Set only in initView from hidden_right, so changing the layout after construction takes a
     * new instance.
     */
    private var mIsHiddenRight = false
    private var mIsHiddenLeft = false

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * With a null attribute set, as from the one-argument constructor, both flags stay false and
     * both buttons stay visible.
     */
    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.SongTopRightView)
            mIsHiddenRight = ta.getBoolean(R.styleable.SongTopRightView_hidden_right, false)
            mIsHiddenLeft = ta.getBoolean(R.styleable.SongTopRightView_hidden_left, false)
            ta.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.view_download_instructions_top_right, this, true)
        mViewSingCamera =findViewById(R.id.view_sing_camera)
        mViewDownLoad =  findViewById(R.id.view_sing_download)
        if (mIsHiddenRight) {
            mViewDownLoad?.hasGone()
            // Needs the camera button's parent in the inflated layout to be a PxRelativeLayout,
            // and the params to be non-null for the !! below.
            val lp: PxRelativeLayout.LayoutParams? = mViewSingCamera?.layoutParams as PxRelativeLayout.LayoutParams?
            lp!!.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            mViewSingCamera?.layoutParams = lp
        }
        if (mIsHiddenLeft) {
            mViewSingCamera?.hasGone()
        }
        mViewSingCamera?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                // Presses that BaseConstants.isFastDoubleClick flags as too quick are ignored, so
                // a double press does not stack a second activity.
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                CameraSingHandlerActivity.startActivity(context)
            }
        })
        mViewDownLoad?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                if (BaseConstants.isFastDoubleClick()) {
                    return
                }
                DownloadInstructionActivity.startActivity(context)
            }
        })
    }



    fun hasViewFocus():Boolean{
        // A null child counts as unfocused, because null == true is false.
        return mViewSingCamera?.hasViewFocus() == true || mViewDownLoad?.hasViewFocus() == true
    }

    fun requestViewFocus() {
        // When hidden_right has gone the download button, focus falls back to the camera button.
        if (mViewDownLoad?.isVisibility() == true) {
            mViewDownLoad?.requestViewFocus()
        } else {
            mViewSingCamera?.requestViewFocus()
        }
    }

}
