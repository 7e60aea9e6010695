/*
 * A base image-and-text tile whose child views are held in protected fields that subclasses
 * assign. Once those fields are set, setFocusListener and setClickListener attach listeners to
 * mRlLayout. Focus toggles the background image and is passed on to this class's
 * OnFocusChangeListener, and clicks go to OnViewCLickListener. The text, image and size setters
 * only touch views that exist.
 */
package com.lanvotix.ktv.view.base

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc
import com.dorrenor.manager.ScreenManager

open class BaseImageAndTextLinearLayout : LinearLayout {

    protected var mRlLayout: BorderScanRelativeLayoutRc? = null
    protected var mIvGroundImage: ImageView? = null
    protected var mIvImage: ImageView? = null
    protected var mTvText: TextView? = null
    private var onFocusChangeListener: OnFocusChangeListener? = null
    var onViewClickListener: OnViewCLickListener? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * cla must be non-null; the !! throws before any activity starts. The activity is started from
     * the given context, not from this view's context.
     */
    fun goActivity(context: Context, cla: Class<*>?) {
        val intent = Intent().apply {
            setClass(context, cla!!)
        }
        context.startActivity(intent)
    }

    /**
     * Call this only after mRlLayout is assigned; if it is still null, nothing is attached, and
     * assigning it later does not attach the listener.
     */
    fun setFocusListener() {
        mRlLayout?.setOnFocusChangeListener(object : BorderScanRelativeLayoutRc.OnFocusChangeListener{
            override fun onFocus(focus: Boolean) {
                if (focus) {
                    // The background image shows only while the tile has focus and is removed from
                    // layout otherwise.
                    mIvGroundImage?.visibility =  View.VISIBLE
                } else {
                    mIvGroundImage?.visibility =  View.GONE
                }
                onFocusChangeListener?.onFocus(focus)
            }
        })
    }

    fun setClickListener() {
        mRlLayout?.setOnClickListener{
            onViewClickListener?.onViewClick(it)
        }
    }

    fun setImageText(content:String?){
        // 文本不为空时才赋值
        if (!TextUtils.isEmpty(content)){
            mTvText?.text = content
        }
    }
    /**
     * A resource id of 0 is ignored and the current image is kept.
     */
    fun setImageResource(resource:Int){
        if (resource!=0){
            mIvImage?.setImageResource(resource)
        }
    }


    /**
     * Text size and image width and height are design pixels, scaled to the screen as the sibling
     * views scale theirs.
     */
    fun setTextAndImageSize(textSize: Int, imageWidth: Int, imageHeight: Int, screenManager: ScreenManager) {
        mTvText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize * screenManager.widthRadio).toFloat())
        // Example: with widthRadio 1.5, textSize 30 becomes 45 px, and imageWidth 101 becomes 151
        // because toInt truncates 151.5. Width scales by widthRadio and height by heightRadio, and
        // reassigning layoutParams makes the view lay out again.
        mIvImage?.layoutParams = mIvImage?.layoutParams?.apply {
            width = (imageWidth * screenManager.widthRadio).toInt()
            height = (imageHeight * screenManager.heightRadio).toInt()
        }
    }

    fun setOnViewCLickListener(onViewClickListener: OnViewCLickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    /**
     * This takes the nested OnFocusChangeListener, so it overloads View's own
     * setOnFocusChangeListener rather than replacing it.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnViewCLickListener {
        fun onViewClick(view: View)
    }

    interface OnFocusChangeListener {
        fun onFocus(focus: Boolean)
    }
}
