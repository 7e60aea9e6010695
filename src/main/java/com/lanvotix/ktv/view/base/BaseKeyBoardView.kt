/*
 * A base for keyboard views that stores a selection listener and a boundary listener and declares
 * keyboard hooks whose default bodies do nothing. Subclasses override the hooks they support and
 * call the stored listeners themselves; this class never invokes them.
 */
package com.lanvotix.ktv.view.base

import android.content.Context
import android.util.AttributeSet
import com.lanvotix.ktv.entity.event.NineKeyBordEvent

open class BaseKeyBoardView : BaseLinearLayout {

    // 焦点移动监听
    var onViewSelectListeners: OnViewSelectListener? = null
    // 边界监听
    var onViewBoundaryListeners: OnViewBoundaryListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setOnViewSelectListener(onViewSelectListener: OnViewSelectListener?) {
        this.onViewSelectListeners = onViewSelectListener
    }

    fun setOnViewBoundaryListener(onViewBoundaryListener: OnViewBoundaryListener?) {
        this.onViewBoundaryListeners = onViewBoundaryListener
    }

    open fun setNineKeyBoard(nineKeyBordEvent : NineKeyBordEvent){}
    open fun clearHand(){}
    open fun closeHand(){}

    /**
     * Defaults to false, so a subclass that does not override it is always treated as hidden.
     */
    open fun isKeyBoardVisible() :Boolean{
        return false
    }
    interface OnViewSelectListener {
        fun onViewSelect(position : Int, content: String?, isActivityViewFocus : Boolean)
    }

    interface OnViewBoundaryListener {
        fun onViewBoundary(boundaryType : Int)
    }
    open fun updateData(){}

}
