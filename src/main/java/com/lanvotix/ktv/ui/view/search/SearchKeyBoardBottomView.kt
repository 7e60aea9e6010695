/*
 * Builds the row of keyboard-mode tabs under the search keyboard and reports which one the user
 * picks. initView inflates the layout, decides which tabs are visible from isTouchApp and
 * UserInfoProvider, and wires click and focus listeners on each BorderScanRoundView. Clicks pass a
 * numeric type code to onViewClickListener, while focus changes recolor the matching label by
 * comparing that code with keyBoardType of the TVSwitchKeyBordView given through
 * setTVKeyBoardView. The Wx and hand tabs also forward their focus changes to the listener set
 * with setOnFocusChangeListener.
 */
package com.lanvotix.ktv.ui.view.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.view.keyboard.TVSwitchKeyBordView
import com.lanvotix.ktv.utils.isTouchApp
import com.lanvotix.ktv.view.BorderScanRoundView
import com.lanvotix.ktv.view.GradientColorTextView
import com.lanvotix.ktv.view.base.BaseLinearLayout
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.view.PxRelativeLayout

class SearchKeyBoardBottomView : BaseLinearLayout {

    private var mBvAll: BorderScanRoundView? = null
    private var mBvT9: BorderScanRoundView? = null
    private var mT9Layout: PxRelativeLayout? = null

    private var mBvWx: BorderScanRoundView? = null
    private var mHandLayout: PxRelativeLayout? = null
    private var mTvWx: GradientColorTextView? = null
    private var mTvAll: GradientColorTextView? = null
    private var mTvT9: GradientColorTextView? = null
    private var mBvHand: BorderScanRoundView? = null
    private var mTvHand: GradientColorTextView? = null
    /**
     * Source of the current keyBoardType read by the focus listeners; it stays null until
     * setTVKeyBoardView is called, and while it is null every focus change paints labels in the
     * neutral color.
     */
    private var mTVKeyBordView: TVSwitchKeyBordView? = null

    /**
     * Both this public property and setOnViewCLickListener write the same field; while it is null,
     * tab clicks do nothing.
     */
    var onViewClickListener: OnViewCLickListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflates with attachToRoot true, so the findViewById lookups below search this view's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.view_key_board_bottom, this, true)
        mBvAll = findViewById(R.id.bv_all)
        mBvT9 = findViewById(R.id.bv_t9)
        mT9Layout = findViewById(R.id.t9_layout)
        mBvWx = findViewById(R.id.bv_wx)
        mTvAll = findViewById(R.id.tv_all)
        mTvT9 = findViewById(R.id.tv_t9)
        mTvWx = findViewById(R.id.tv_wx)
        mHandLayout = findViewById(R.id.hand_layout)
        mBvHand = findViewById(R.id.bv_hand)
        mTvHand = findViewById(R.id.tv_hand)

        // mHandLayout can only become visible inside the touch-app branch; outside touch apps it
        // is always GONE.
        if(this.isTouchApp()){
            if("ktvmusic" == "touch4app"){
                mHandLayout?.visibility = View.GONE
            }else{
                mHandLayout?.visibility = View.VISIBLE
            }
        }else{
            mHandLayout?.visibility = View.GONE
        }

        // The T9 tab is hidden when the user is flagged isBoShiLian or the app is a touch app; for
        // example, a non-touch app with isBoShiLian false shows it.
        mT9Layout?.visibility = if (UserInfoProvider.getInstance().isBoShiLian || this.isTouchApp()) View.GONE else View.VISIBLE

        // Each label starts with the same color at both gradient ends, so its text is drawn in one
        // solid neutral color.
        mTvAll?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
        mTvT9?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
        mTvWx?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
        mTvHand?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))

        // The type codes 0, 1, 2 and 14 must match the values from keyBoardType used in the
        // focus listeners below, or the wrong tab gets highlighted.
        mBvAll?.setOnClickListener {
            onViewClickListener?.onViewClick(it, 0)
        }

        mBvT9?.setOnClickListener {
            onViewClickListener?.onViewClick(it, 1)
        }

        mBvWx?.setOnClickListener {
            onViewClickListener?.onViewClick(it, 2)
        }

        mBvHand?.setOnClickListener {
            onViewClickListener?.onViewClick(it, 14)
        }

        // When the T9 tab loses focus while keyBoardType is 1, its label gets the highlight
        // gradient to mark the active mode. The return leaves onFocus so the reset below is
        // skipped. Gaining focus, or any other type, resets the label to neutral.
        mBvT9?.setOnFocusChangeListener(object : BorderScanRoundView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (mTVKeyBordView != null && !focus) {
                    mTVKeyBordView?.run {
                        if (keyBoardType == 1) {
                            mTvT9?.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                            return
                        }
                    }
                }
                mTvT9?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
            }

        })

        // Same rule as the T9 tab, using type 0 for the all tab.
        mBvAll?.setOnFocusChangeListener(object : BorderScanRoundView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (mTVKeyBordView != null && !focus) {
                    mTVKeyBordView?.run {
                        if (keyBoardType == 0) {
                            mTvAll?.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                            return
                        }
                    }
                }
                mTvAll?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
            }
        })

        // Highlights on focus loss only when keyBoardType is 2. Unlike the all and T9 tabs, it
        // then reports every focus change, gained or lost, to onRightBoundryFocus.
        mBvWx?.setOnFocusChangeListener(object : BorderScanRoundView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (mTVKeyBordView != null && !focus && mTVKeyBordView?.keyBoardType == 2) {
                    mTvWx?.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                } else {
                    mTvWx?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
                }
                onFocusChangeListener?.onRightBoundryFocus(focus)
            }
        })

        // Same rule as the Wx tab with type 14, including the forward to onRightBoundryFocus.
        mBvHand?.setOnFocusChangeListener(object : BorderScanRoundView.OnFocusChangeListener {
            override fun onFocus(focus: Boolean) {
                if (mTVKeyBordView != null && !focus && mTVKeyBordView?.keyBoardType == 14) {
                    mTvHand?.setGradientColor(Color.parseColor("#FF9966"), Color.parseColor("#FF5E62"))
                } else {
                    mTvHand?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
                }
                onFocusChangeListener?.onRightBoundryFocus(focus)
            }
        })
    }

    /**
     * Only after this call can a focus change leave a tab highlighted.
     */
    fun setTVKeyBoardView(tvKeyBordView: TVSwitchKeyBordView) {
        this.mTVKeyBordView = tvKeyBordView
    }

    /**
     * Resets all four labels to neutral, but only when both mTvAll and mTvT9 are non-null.
     * Highlights come back on the next focus loss from the current keyBoardType.
     */
    fun switchKeyBoard() {
        mTvAll?.run {
            mTvT9?.run {
                mTvT9?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
                mTvAll?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
                mTvWx?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
                mTvHand?.setGradientColor(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"))
            }
        }
    }

    interface OnFocusChangeListener {
        fun onRightBoundryFocus(focus: Boolean)
    }

    interface OnViewCLickListener {
        fun onViewClick(view: View, type: Int)
    }

    /**
     * Receives focus events from the Wx and hand tabs only; while it is null those events are
     * dropped.
     */
    private var onFocusChangeListener: OnFocusChangeListener? = null

    fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener?) {
        this.onFocusChangeListener = onFocusChangeListener
    }

    /**
     * hasFocus is also true when a descendant of the tab holds focus.
     */
    fun hasViewFocus(): Boolean {
        return mBvAll?.hasFocus() == true || mBvT9?.hasFocus() == true || mBvWx?.hasFocus() == true
    }

    /**
     * Always targets the Wx tab, whichever tab is currently highlighted.
     */
    fun requestViewFocus() {
        mBvWx?.requestFocus()
    }

    fun setOnViewCLickListener(onViewClickListener: OnViewCLickListener?) {
        this.onViewClickListener = onViewClickListener
    }

}
