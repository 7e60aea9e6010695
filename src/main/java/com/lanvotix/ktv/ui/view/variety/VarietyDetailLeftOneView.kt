/*
 * Shows a vertical carousel (LoopView) with three banner slots and a title, and reports the
 * selected item's children list through OnViewSelectListener. setData stores the list, fills the
 * three banners and focuses the first. Later D-pad up/down events come in through
 * setKeyBordReceive and go to getSwitchPage, which moves focus to the next banner, moves
 * mCurrentPosition within mData's bounds and rotates the loop. Each banner's focus callback runs
 * setCurrentViewPosition, which only acts after setLeftKeyBord(true) has armed mIsLeftKeyBord.
 */
package com.lanvotix.ktv.ui.view.variety

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvotix.ktv.R
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListOneEntity
import com.lanvotix.ktv.ui.viewmodel.variety.entity.VarietySortListTwoEntity
import com.lanvotix.ktv.view.VarietyDetailBannerView
import com.dorrenor.base.BaseConstants
import com.dorrenor.event.KeyBordEvent
import com.dorrenor.loop.LoopView
import com.dorrenor.manager.ScreenManager
import com.dorrenor.utils.StrUtils
import org.koin.java.KoinJavaComponent

/**
 * @Description 综艺左边外层view
 */
class VarietyDetailLeftOneView : LinearLayout {
    /**
     * Koin resolves this lazily; initView reads it first, to scale the loop radius.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * The three banner slots. getViewFocus and setCurrentViewPosition map the loop's selectItem 0,
     * 1 and any other value to One, Two and Three.
     */
    var mVarietyDetailOne: VarietyDetailBannerView? = null
    var mVarietyDetailTwo: VarietyDetailBannerView? = null
    var mVarietyDetailThree: VarietyDetailBannerView? = null
    var mLoopView: LoopView? = null
    var mTvTitle: TextView? = null

    private var onViewSelectListener: OnViewSelectListener? = null
    /**
     * Holds the list from setData. Both the loop's selected position and mCurrentPosition index
     * into it.
     */
    private var mData: List<VarietySortListOneEntity?>? = null

    /**
     * Index in mData of the item that setPositionData places in slot one. Only getSwitchPage
     * changes it, keeping it between 0 and size - 1, and setData does not reset it.
     */
    private var mCurrentPosition: Int = 0

    /**
     * Set by setLeftKeyBord and cleared by the first setCurrentViewPosition call that finds a
     * banner focused, so it redirects focus once.
     */
    private var mIsLeftKeyBord : Boolean = false

    /**
     * Both constructors run initView after super, so the child views exist before any setter can
     * be called.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    private fun initView() {
        // Attaching to this with true is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_variety_detail_left_one, this, true)

        mVarietyDetailOne = findViewById(R.id.variety_detail_one)
        mVarietyDetailTwo = findViewById(R.id.variety_detail_two)
        mVarietyDetailThree = findViewById(R.id.variety_detail_three)

        mTvTitle = findViewById(R.id.tv_title)

        mLoopView = findViewById(R.id.view_loop)
        mLoopView?.let {
            // setAutoRotationTime returns the LoopView, which lets the remaining setters chain on
            // it.
            val loopView = it.setAutoRotationTime(1000L)

            val widthRadio = mScreenManager.getWidthRadio()
            // The radius is 150 scaled by the screen width ratio and then halved.
            loopView.setR((widthRadio * 150 / 2).toFloat())
                .setLoopRotationX(0)
                .setHorizontal(false, true)
                .setLoopRotationZ(0) // 设置左右
        }

        // 轮播图 焦点切换回调
        mLoopView?.setOnItemSelectedListener { position, child ->
            if (onViewSelectListener != null && mData != null && position < mData?.size!!) {
                // The loop's position is used directly as an index into mData. A position at or
                // past the size, a null mData or a missing listener sends nothing.
                onViewSelectListener?.onViewSelect(mData?.get(position)?.children_list)
            }
        }

        // 一级菜单 焦点切换回调
        mVarietyDetailOne?.setOnViewFocusListener(object : VarietyDetailBannerView.OnViewFocusListener {
            override fun onViewFocus(focus: Boolean) {
                if (focus) {
                    // A gained focus can only reposition focus here when mIsLeftKeyBord is set.
                    // Losing focus is ignored.
                    setCurrentViewPosition()
                }
            }
        })

        // 一级菜单 焦点切换回调
        mVarietyDetailTwo?.setOnViewFocusListener(object : VarietyDetailBannerView.OnViewFocusListener {
            override fun onViewFocus(focus: Boolean) {
                if (focus) {
                    setCurrentViewPosition()
                }
            }
        })

        // 一级菜单 焦点切换回调
        mVarietyDetailThree?.setOnViewFocusListener(object : VarietyDetailBannerView.OnViewFocusListener {
            override fun onViewFocus(focus: Boolean) {
                if (focus) {
                    setCurrentViewPosition()
                }
            }
        })
    }

    /**
     * @Description 设置标题跟坐标的数据
     */
    fun setData(title: String?, data: List<VarietySortListOneEntity?>?) {
        // The list is stored before any branch, so an empty list still replaces the old data.
        mData = data
        mTvTitle?.text = StrUtils.getNotNullParam(title)

        // With one item, all three slots show item 0. With two items they show 0, 1, 0. With three
        // or more they show 0, 1, 2, and the rest of the list is left to setPositionData.
        if (data?.size == 1) {
            mVarietyDetailOne?.setBannerImage(data[0]?.listimg)
            mVarietyDetailTwo?.setBannerImage(data[0]?.listimg)
            mVarietyDetailThree?.setBannerImage(data[0]?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
        } else if (data?.size == 2) {
            mVarietyDetailOne?.setBannerImage(data[0]?.listimg)
            mVarietyDetailTwo?.setBannerImage(data[1]?.listimg)
            mVarietyDetailThree?.setBannerImage(data[0]?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(data[1]?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
        } else if (data != null && data.size > 2) {
            mVarietyDetailOne?.setBannerImage(data[0]?.listimg)
            mVarietyDetailTwo?.setBannerImage(data[1]?.listimg)
            mVarietyDetailThree?.setBannerImage(data[2]?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(data[0]?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(data[1]?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(data[2]?.name))
        }

        if (data != null) {
            // An empty list still moves focus to slot one. A null list leaves the banners and
            // focus unchanged.
            mVarietyDetailOne?.requestViewFocus()
        }
    }

    fun setPositionData() {
        // This guard keeps the get calls below from indexing an empty list.
        if (mData == null || mData?.size == 0) return
        // Here the current item is the last one, so slots two and three wrap around to the start
        // of mData. Only the size guard above runs first.
        if (mCurrentPosition + 1 == mData?.size) {
            mVarietyDetailOne?.setBannerImage(mData?.get(mCurrentPosition)?.listimg)
            // Worked example: with size 5 and mCurrentPosition 4 the slots show 4, 0, 1. With size
            // 1 all three slots show 0.
            mVarietyDetailTwo?.setBannerImage(mData?.get((mCurrentPosition + 1) % (mData?.size ?: 1))?.listimg)
            mVarietyDetailThree?.setBannerImage(mData?.get((mCurrentPosition + 2) % (mData?.size ?: 1))?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition)?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(mData?.get((mCurrentPosition + 1) % (mData?.size ?: 1))?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(mData?.get((mCurrentPosition + 2) % (mData?.size ?: 1))?.name))
        } else if (mCurrentPosition + 2 == mData?.size) {
            // Case where the current item is second to last, for example size 5 and position 3.
            // This gives 3, 4, 3, repeating the current item instead of wrapping.
            mVarietyDetailOne?.setBannerImage(mData?.get(mCurrentPosition)?.listimg)
            mVarietyDetailTwo?.setBannerImage(mData?.get(mCurrentPosition + 1)?.listimg)
            mVarietyDetailThree?.setBannerImage(mData?.get(mCurrentPosition)?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition)?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition + 1)?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition)?.name))
        } else {
            // Here mCurrentPosition + 2 is below the size, so all three indices are in range, for
            // example 1, 2, 3 when the size is 5.
            mVarietyDetailOne?.setBannerImage(mData?.get(mCurrentPosition)?.listimg)
            mVarietyDetailTwo?.setBannerImage(mData?.get(mCurrentPosition + 1)?.listimg)
            mVarietyDetailThree?.setBannerImage(mData?.get(mCurrentPosition + 2)?.listimg)

            mVarietyDetailOne?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition)?.name))
            mVarietyDetailTwo?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition + 1)?.name))
            mVarietyDetailThree?.setBannerText(StrUtils.getNotNullParam(mData?.get(mCurrentPosition + 2)?.name))
        }
    }

    /**
     * @Description 轮播图部分焦点切换
     */
    private fun getSwitchPage(isNext: Boolean, viewTop: ViewGroup?, viewRight: ViewGroup?) {
        // 忽略短时间内的重复按键
        if (BaseConstants.isFastDoubleClick(1000)) {
            // Returns early when BaseConstants.isFastDoubleClick(1000) reports true, so key
            // presses in quick succession are dropped.
            return
        }

        // Paging only happens while one of the three banner border layouts holds focus.
        if (!hasVarietyLeftViewFocus()) {
            return
        }

        if (mLoopView == null) {
            return
        }
        // Blocks focus in the top and right groups before moving focus, so the banner request
        // below is not pulled into them.
        setViewNoFocus(viewTop, viewRight)
        // This runs before nextPage or previousPage, so it reads the loop's selectItem from before
        // the rotation.
        getViewFocus(isNext)
        if (isNext) {
            // Moving down stops at mData's last index. Moving up stops at zero.
            if (mCurrentPosition + 1 < (mData?.size ?: 0)) {
                mCurrentPosition++
            }
            // The loop rotates even when mCurrentPosition is already at the end and was not
            // incremented.
            mLoopView?.nextPage()

        } else {
            if (mCurrentPosition > 0) {
                mCurrentPosition--
            }
            mLoopView?.previousPage()
        }
    }

    fun setOnViewSelectListener(onViewSelectListener: OnViewSelectListener?) {
        this.onViewSelectListener = onViewSelectListener
    }


    /**
     * @Description 刷新view焦点
     */
    private fun getViewFocus(isNext: Boolean) {
        // Picks the slot that follows the current one in the cycle One→Two→Three→One. For example,
        // selectItem 1 with isNext focuses Three, and without isNext focuses One.
        if (mLoopView != null && mLoopView?.selectItem == 0) {
            if (isNext) {
                mVarietyDetailTwo?.requestViewFocus()
            } else {
                mVarietyDetailThree?.requestViewFocus()
            }
        } else if (mLoopView?.selectItem == 1) {
            if (isNext) {
                mVarietyDetailThree?.requestViewFocus()
            } else {
                mVarietyDetailOne?.requestViewFocus()
            }
        } else {
            if (isNext) {
                mVarietyDetailOne?.requestViewFocus()
            } else {
                mVarietyDetailTwo?.requestViewFocus()
            }
        }
    }

    /**
     * @Description 设置按键
     */
    fun setKeyBordReceive(keyBordEvent: KeyBordEvent, viewTop: ViewGroup?, viewRight: ViewGroup?) {
        // Keys other than up and down are ignored.
        when (keyBordEvent.keyCode) {
            // 向上
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up is handled for any key action, while down below is handled only on
                // ACTION_DOWN.
                getSwitchPage(false, viewTop, viewRight)
            }

            // 向下
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (keyBordEvent.keyEvent?.action == KeyEvent.ACTION_DOWN) {
                    getSwitchPage(true, viewTop, viewRight)
                }
            }
        }
    }

    /**
     * @Description 屏蔽子view焦点
     */
    private fun setViewNoFocus(viewTop: ViewGroup?, viewRight: ViewGroup?) {
        // FOCUS_BLOCK_DESCENDANTS stops children of these groups from taking focus. This class
        // never sets the groups back.
        viewTop?.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        viewRight?.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * @Description 刷新外层view焦点
     */
    fun setCurrentViewPosition() {
        // Both conditions are needed: the flag must be armed and a banner must already hold focus.
        // Otherwise the flag is kept for a later call.
        if (mIsLeftKeyBord && hasVarietyLeftViewFocus()) {
            mIsLeftKeyBord = false
            // A selectItem of null or of 2 or more falls through to slot Three.
            var position = mLoopView?.selectItem
            if (position == 0) {
                mVarietyDetailOne?.requestViewFocus()
            } else if (position == 1) {
                mVarietyDetailTwo?.requestViewFocus()
            } else {
                mVarietyDetailThree?.requestViewFocus()
            }
        }
    }

    /**
     * 方向键 左
     */
    fun setLeftKeyBord(isLeftKeyBOrd: Boolean) {
        // Arms or disarms the one-time focus correction in setCurrentViewPosition.
        mIsLeftKeyBord = isLeftKeyBOrd
    }

    private fun hasFocus(view: View?): Boolean {
        // A null view counts as not focused.
        return view?.hasFocus() ?: false
    }

    private fun hasVarietyLeftViewFocus(): Boolean {
        // Checks the border layouts rather than the banner views themselves, and stops at the
        // first that has focus.
        return (hasFocus(mVarietyDetailOne?.getBorderLayout()) ||
                hasFocus(mVarietyDetailTwo?.getBorderLayout()) ||
                hasFocus(mVarietyDetailThree?.getBorderLayout()))
    }

    /*****************************************************  interface **********************************************************/

    interface OnViewSelectListener {
        /**
         * @param entity 二级菜单
         */
        fun onViewSelect(entity: List<VarietySortListTwoEntity?>?)
    }
}
