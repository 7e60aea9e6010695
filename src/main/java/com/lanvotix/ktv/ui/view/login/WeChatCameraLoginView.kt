/*
 * Shows a focusable login tile holding a title and a camera image, and hands clicks on the tile to
 * the view-click listener kept by the base class. Callers set the title, choose the tile
 * background with a boolean, and pass in a bitmap; a null bitmap shows a failure icon instead.
 * requestCameraFocus moves focus onto the tile.
 */
package com.lanvotix.ktv.ui.view.login

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.utils.StrUtils
import com.dorrenor.view.PxRelativeLayout

class WeChatCameraLoginView : BaseLinearLayout {
    private var mRlLayout: PxRelativeLayout? = null
    private var mTvTitle: TextView? = null
    private var mIvCamera: ImageView? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    /**
     * Inflates the layout into this view and looks the inner views up on the returned root. Both
     * constructors call it, so the fields are set before any setter runs; the setters use safe
     * calls and would do nothing if a lookup failed.
     */
    private fun initView() {
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.view_we_chat_login, this, true)
        mTvTitle = view.findViewById(R.id.tv_title)
        mRlLayout = view.findViewById(R.id.rl_layout)
        mIvCamera = view.findViewById(R.id.iv_camera)

        // Both focus states use the selected background
        mRlLayout?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    mRlLayout?.setBackgroundResource(R.mipmap.union_login_camera_select_ground)
                } else {
                    mRlLayout?.setBackgroundResource(R.mipmap.union_login_camera_select_ground)
                }
            }
        // Forwards the click only when a listener has been registered, and passes on the tile
        // itself as the clicked view.
        mRlLayout?.setOnClickListener(View.OnClickListener { v: View ->
            if (onViewClickListeners != null) {
                onViewClickListeners?.onViewClick(v)
            }
        })
    }

    fun setTitle(title: String?) {
        // The title is run through StrUtils.getNotNullParam first, so a null title is not handed
        // to the TextView directly.
        mTvTitle?.text = StrUtils.getNotNullParam(title)
    }

    /**
     * Only true selects the highlighted background; false and null both fall through to the plain
     * background.
     */
    fun setBackgroundResource(wechat: Boolean?) {
        if (wechat == true) {
            mRlLayout?.setBackgroundResource(R.mipmap.union_login_camera_select_ground)
        } else {
            mRlLayout?.setBackgroundResource(R.mipmap.union_login_camera_ground)
        }
    }

    fun setCameraBitmap(bitmap: Bitmap?) {
        // A null bitmap shows the failure drawable and returns early, so setImageBitmap is not
        // reached.
        if (bitmap == null) {
            mIvCamera?.setImageResource(R.drawable.ic_camera_fail)
            return
        }
        mIvCamera?.setImageBitmap(bitmap)
    }

    fun requestCameraFocus() {
        mRlLayout?.requestFocus()
    }
}
