/*
 * A TV banner tile that inflates view_loop_banner into itself and exposes its title text and
 * border image. Callers fill it through the text and image setters and register an
 * OnViewFocusListener. Focus changes reported by the border image are forwarded to that listener,
 * so the tile's focus state follows the image, not this layout.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.MyGlideUtils
import com.dorrenor.view.PxRelativeLayout

class VarietyDetailBannerView : LinearLayout {

    var mRlLayout: PxRelativeLayout? = null
    var mTvFlowTitle: TextView? = null
    var mIvBanner: BorderImageView? = null
    private var onViewFocusListener: OnViewFocusListener? = null


    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_loop_banner, this, true)
        mRlLayout = inflate.findViewById(R.id.rl_layout)
        mTvFlowTitle = inflate.findViewById(R.id.tv_flow_title)
        mIvBanner = inflate.findViewById(R.id.iv_banner)
        // Setting any click listener, even an empty one, marks the image as clickable.
        mIvBanner?.setOnClickListener { }
        mIvBanner?.setOnFocusChangeListener(object : BorderImageView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                // The listener is read when focus changes, so one registered after initView still
                // receives events; with none set, the event is dropped.
                onViewFocusListener?.onViewFocus(focus)
            }
        })
    }

    fun setOnViewFocusListener(onViewFocusListener: OnViewFocusListener?) {
        this.onViewFocusListener = onViewFocusListener
    }

    fun getBorderLayout() : BorderImageView ? {
        return mIvBanner
    }

    fun requestViewFocus() {
        mIvBanner?: return
        mIvBanner?.requestFocus()
    }


    fun setBannerText(content:String?){
        // 文本不为空时才赋值
        if (!TextUtils.isEmpty(content)){
            // Null or empty text keeps the previous title instead of blanking it.
            mTvFlowTitle?.text = content
        }
    }

    fun setBannerImage(url:String?){
        mIvBanner?: return
        // Without an image view, or with a null or empty URL, the current image stays; otherwise
        // loading goes through MyGlideUtils.
        if (!TextUtils.isEmpty(url)){
            MyGlideUtils.displayImage(mIvBanner!!,url)
        }
    }


    interface OnViewFocusListener {
        fun onViewFocus(focus : Boolean)
    }
}
