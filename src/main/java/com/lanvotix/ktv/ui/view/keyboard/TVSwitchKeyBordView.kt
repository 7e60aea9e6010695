/*
 * Hosts one keyboard view at a time, built from a type code that comes from the TVKeyBordView XML
 * attribute or from switchKeyBoard. Each build removes all children, creates the matching
 * BaseKeyBoardView subclass and connects its selection and boundary callbacks to this view's
 * listeners, adding the current type to each selection. Calls such as updateData, setNineKeyBoard
 * and closeHand are passed on to whichever keyboard is current. The listeners are held by this
 * view and read when a callback fires, so they stay in effect across keyboard switches.
 */
package com.lanvotix.ktv.ui.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.lanvotix.ktv.R
import com.lanvotix.ktv.entity.event.NineKeyBordEvent
import com.lanvotix.ktv.ui.view.search.HandWritingView
import com.lanvotix.ktv.ui.view.search.WeChatCameraView
import com.lanvotix.ktv.view.base.BaseFrameLayout
import com.lanvotix.ktv.view.base.BaseKeyBoardView

class TVSwitchKeyBordView : BaseFrameLayout {

    /**
     * 当前键盘
     */
    private var mBaseKeyBoardView: BaseKeyBoardView? = null

    /**
     * 键盘类型
     */
    private var mKeyBoardType = 0

    /**
     * Read at each selection callback, so setting it after a keyboard has been built still works.
     */
    private var onViewSelectListener: OnViewSelectListener? = null

    var onViewBoundaryListeners: OnViewBoundaryListener? = null

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    /**
     * Attribute index 0 holds the keyboard type and defaults to 0 (ALL_KEYBOARD) when absent;
     * without attrs the type also stays 0. The TypedArray is recycled right after the read.
     */
    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TVKeyBordView)
            mKeyBoardType = ta.getInteger(0, 0)
            ta.recycle()
        }
        addKeyBoardView(mKeyBoardType)
    }

    /**
     * Types 5 and 7 both build NineCaseKeyBordView but pass their own code as the second argument,
     * while the number keyboards pass 1, 2 or 3. Any type not listed, including the boundary
     * codes, falls back to AllKeyBordView.
     */
    private fun createKeyBoard(type: Int): BaseKeyBoardView {
        when (type) {
            ALL_KEYBOARD -> {
                return AllKeyBordView(context)
            }
            NINE_KEYBOARD -> {
                return NineKeyBordView(context)
            }
            WE_CHAT_LOGIN -> {
                return WeChatCameraView(context)
            }
            NUMBER_YELLOW_KEYBOARD -> {
                return NumberBordView(context, 1)
            }
            NUMBER_ORIGIN_KEYBOARD -> {
                return NumberBordView(context, 2)
            }
            NINE_ORIGIN_CASE_KEYBOARD -> {
                return NineCaseKeyBordView(context, 5)
            }
            NUMBER_KEYBOARD_UNION_LOGIN -> return NumberUnionLoginBordView(
                context,
                3
            )
            NINE_YELLOW_CASE_KEYBOARD -> {
                return NineCaseKeyBordView(context, 7)
            }
            HAND_WRITING -> {
                return HandWritingView(context)
            }
            else -> return AllKeyBordView(context)
        }
    }

    /**
     * Does nothing until a keyboard exists; otherwise only the current keyboard is refreshed.
     */
    fun updateData() {
        if (mBaseKeyBoardView != null) {
            mBaseKeyBoardView!!.updateData()
        }
    }

    /**
     * 切换键盘
     *
     * @param type
     */
    fun switchKeyBoard(type: Int) {
        // Asking for the current type does nothing, so the existing keyboard and its state are
        // kept; the no-argument overload forces a rebuild.
        if (mKeyBoardType == type) {
            return
        }
        mKeyBoardType = type
        removeAllViews()
        addKeyBoardView(type)
    }

    /**
     * 切换键盘
     */
    fun switchKeyBoard() {
        // Rebuilds the current type without any check, producing a new keyboard instance with new
        // listeners.
        removeAllViews()
        addKeyBoardView(mKeyBoardType)
    }

    /**
     * The previous keyboard must be removed first, as both switch methods do, or it stays behind
     * as an extra child.
     */
    private fun addKeyBoardView(type: Int) {
        mBaseKeyBoardView = createKeyBoard(type)
        if (mBaseKeyBoardView != null) {
            mBaseKeyBoardView!!.setClipChildren(false)
            addView(mBaseKeyBoardView)
            // Layout params are read after addView, once the parent has assigned them; only the
            // width is changed, to MATCH_PARENT.
            val params = mBaseKeyBoardView!!.layoutParams
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            mBaseKeyBoardView!!.layoutParams = params
            mBaseKeyBoardView!!.setOnViewSelectListener(object : BaseKeyBoardView.OnViewSelectListener {
                override fun onViewSelect(
                    position: Int, content: String?,
                    isActivityViewFocus: Boolean
                ) {
                    if (onViewSelectListener != null) {
                        // mKeyBoardType is read when the selection happens, and it is always
                        // updated before a rebuild, so it names the type that built the current
                        // keyboard.
                        onViewSelectListener!!.onViewSelect(
                            position,
                            content,
                            isActivityViewFocus,
                            mKeyBoardType
                        )
                    }
                }
            })
            mBaseKeyBoardView!!.setOnViewBoundaryListener(object : BaseKeyBoardView.OnViewBoundaryListener {
                override fun onViewBoundary(boundaryType: Int) {
                    // Boundary codes are passed on unchanged; with no listener set, they are
                    // dropped.
                    if (onViewBoundaryListeners != null) {
                        onViewBoundaryListeners!!.onViewBoundary(boundaryType)
                    }
                }
            })
        }
    }

    val keyBoardType: Int
        get() = mKeyBoardType
    /**
     * False when no keyboard exists.
     */
    val isKeyBoardVisible: Boolean
        get() = mBaseKeyBoardView?.isKeyBoardVisible() ?: false

    fun setNineKeyBoard(nineKeyBordEvent: NineKeyBordEvent) {
        if (mBaseKeyBoardView != null) {
            mBaseKeyBoardView!!.setNineKeyBoard(nineKeyBordEvent)
        }
    }

    /**
     * 关闭手写键盘
     */
    fun closeHand() {
        if (mBaseKeyBoardView != null) {
            mBaseKeyBoardView!!.closeHand()
        }
    }

    /**
     * Stored here instead of on the child keyboard, so it stays in place across keyboard switches.
     */
    fun setOnViewSelectListener(onViewSelectListener: OnViewSelectListener?) {
        this.onViewSelectListener = onViewSelectListener
    }

    fun setOnViewBoundaryListener(onViewBoundaryListener: OnViewBoundaryListener?) {
        onViewBoundaryListeners = onViewBoundaryListener
    }

    interface OnViewSelectListener {
        fun onViewSelect(
            position: Int, content: String?,
            isActivityViewFocus: Boolean, type: Int
        )
    }
    interface OnViewBoundaryListener {
        fun onViewBoundary(boundaryType: Int)
    }

    /**
     * The keyboard codes are the values accepted by createKeyBoard and switchKeyBoard.
     * LEFT_BOUNDARY, NO_BOUNDARY and RIGHT_BOUNDARY are not handled by createKeyBoard, so passing
     * one of them as a type builds AllKeyBordView.
     */
    companion object {
        const val ALL_KEYBOARD = 0
        const val NINE_KEYBOARD = 1

        /**
         * 微信登录二维码
         */
        const val WE_CHAT_LOGIN = 2

        /**
         * 黄色数字键盘
         */
        const val NUMBER_YELLOW_KEYBOARD = 3

        /**
         * 原色数字键盘
         */
        const val NUMBER_ORIGIN_KEYBOARD = 4

        /**
         * 原色九宫格
         */
        const val NINE_ORIGIN_CASE_KEYBOARD = 5

        /**
         * 数字键盘联合登录
         */
        const val NUMBER_KEYBOARD_UNION_LOGIN = 6

        /**
         * 黄色九宫格
         */
        const val NINE_YELLOW_CASE_KEYBOARD = 7

        /**
         * 手写键盘
         */
        const val HAND_WRITING = 14

        /**
         * 边界
         */
        const val LEFT_BOUNDARY = 11
        const val RIGHT_BOUNDARY = 13
        const val NO_BOUNDARY = 12

    }
}
