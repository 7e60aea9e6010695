/*
 * Keeps the typed search text in two buffers: the displayed query and a parallel Traditional
 * Chinese copy filled only in TW mode. A clear button and a delete button edit both buffers.
 * append and both buttons report the displayed buffer to onViewChangeListener, while resetData and
 * clearData change the buffers without notifying it. Focus on the delete button is forwarded as
 * right-boundary focus, and hasViewFocus and requestViewFocus let a parent move focus into this
 * view.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.lanvotix.ktv.R
import com.lanvotix.ktv.view.ImageAndTextRadioView
import com.lanvotix.ktv.view.base.BaseImageAndTextLinearLayout
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.StrUtils

class SearchChangeTextView : BaseLinearLayout {

    /**
     * Displayed query text; this is the only buffer sent to onViewChangeListener.
     */
    private val mStringBuilder = StringBuilder()
    /**
     * Traditional-script text, read out only through getTWData.
     */
    private val mTWStringBuilder = StringBuilder()
    private var mTvClear : ImageAndTextRadioView ?= null
    private var mTvDelete : ImageAndTextRadioView ?= null
    private var onViewChangeListener : OnViewChangeListener ?= null
    private var onFocusChangeListener : OnFocusChangeListener ?= null

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()

    }

    companion object {
        const val VIEW_CLEAR = 1
        const val VIEW_DELETE = 2
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_search_delete, this, true)
        mTvClear = findViewById(R.id.tv_clear)
        mTvDelete = findViewById(R.id.tv_delete)
        mTvClear?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                // Both buffers are emptied first, so the listener always receives an empty string
                // from this click.
                if(mStringBuilder.isNotEmpty()) {
                    mStringBuilder.clear()
                }
                if(mTWStringBuilder.isNotEmpty()) {
                    mTWStringBuilder.clear()
                }
                if(onViewChangeListener != null) {
                    if(mStringBuilder.isNotEmpty()) {
                        onViewChangeListener?.onViewChange(mStringBuilder.toString())
                    }else{
                        onViewChangeListener?.onViewChange("")
                    }
                }
            }
        })
        mTvDelete?.setOnViewCLickListener(object : BaseImageAndTextLinearLayout.OnViewCLickListener {
            override fun onViewClick(view: View) {
                // Each buffer loses its own last character independently; for example, "abc"
                // becomes "ab" and an empty buffer stays empty.
                if(mStringBuilder.isNotEmpty()){
                    mStringBuilder.deleteCharAt(mStringBuilder.lastIndex)
                }
                if(mTWStringBuilder.isNotEmpty()){
                    mTWStringBuilder.deleteCharAt(mTWStringBuilder.lastIndex)
                }
                if(onViewChangeListener != null) {
                    if(mStringBuilder.isNotEmpty()){
                        onViewChangeListener?.onViewChange(mStringBuilder.toString())
                    }else{
                        onViewChangeListener?.onViewChange("")
                    }
                }
            }
        })
        mTvDelete?.setOnFocusChangeListener(object : ImageAndTextRadioView.OnFocusChangeListener {
            override fun onFocus(hasFocus: Boolean) {
                onFocusChangeListener?.onRightBoundryFocus(hasFocus)
            }
        })
    }

    /**
     * In TW mode, content "a,b" adds "a" to the displayed buffer and "b" to the TW buffer;
     * otherwise the whole string goes to the displayed buffer. Empty parts are skipped, and
     * afterwards the listener receives the full displayed text, or "" when it is empty.
     */
    fun append(content : String ?) {
        var cont = content
        val tw = UserInfoProvider.getInstance().isLanguageTW()
        if(tw) {
            // content arrives as "<text>,<traditional text>"
            val split = cont?.split(",")
            cont = split?.get(0)
            if(!TextUtils.isEmpty(split?.get(1))) {
                mTWStringBuilder.append(split?.get(1) ?: null)
            }
        }
        if(!TextUtils.isEmpty(cont)) {
            mStringBuilder.append(cont)
        }
        if(mStringBuilder.isNotEmpty()){
            onViewChangeListener?.onViewChange(mStringBuilder.toString())
        }else{
            onViewChangeListener?.onViewChange("")
        }
    }

    /**
     * Returns true when either the clear button or the delete button holds focus.
     */
    fun hasViewFocus() : Boolean{
        if (mTvClear?.hasViewFocus() == true) {
            return true
        }
        if (mTvDelete?.hasViewFocus() == true) {
            return true
        }
        return false
    }

    fun requestViewFocus() {
        mTvDelete?.requestViewFocus()
    }

    /**
     * Empties both buffers without calling the listener.
     */
    fun clearData() {
        mStringBuilder.clear()
        mTWStringBuilder.clear()
    }

    fun getTWData() : String{
        return mTWStringBuilder.toString()
    }

    /**
     * Sets both buffers to the same content, with null passed through getNotNullParam. The
     * listener is not called, so the caller must refresh any display itself.
     */
    fun resetData(content: String ?) {
        mStringBuilder.clear()
        mTWStringBuilder.clear()
        mTWStringBuilder.append(StrUtils.getNotNullParam(content))
        mStringBuilder.append(StrUtils.getNotNullParam(content))
    }

    fun setOnViewChangeListener(onViewChangeListener: OnViewChangeListener ?) {
        this.onViewChangeListener = onViewChangeListener
    }
    interface OnViewChangeListener{
        fun onViewChange(text : String)
    }

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener ?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    interface OnFocusChangeListener {
        fun onRightBoundryFocus(focus: Boolean)
    }
}
