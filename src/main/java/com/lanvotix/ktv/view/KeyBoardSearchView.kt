/*
 * Draws a round four-way key pad. The disc is split by two diagonals into left, top, right and
 * bottom wedges, with a small circle in the middle; each wedge shows one character of a string and
 * the middle shows an optional number. setData splits the string into characters and, on its first
 * call, picks a starting slot through setSelectStatus. setSelectStatus settles mStatus through the
 * move rules in setCenterStatus, turns it into a start angle in mSelectRadios, and invalidates so
 * onDraw paints the white selected wedge or centre and drawText paints the labels. mIsEmptySelect
 * decides whether slots with no label can be selected, and getCharText is the lookup that both
 * this rule and charText read.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

class KeyBoardSearchView : View {
    /**
     * All paints are created in init, which every constructor runs, and are only read afterwards;
     * the !! uses in drawing rely on that.
     */
    private var mPaintSelect: Paint? = null
    private var mPaintUnSelect: Paint? = null
    private var mPaintLine: Paint? = null
    private var mPaintCircle: Paint? = null
    private var mPaintSelectText: Paint? = null
    private var mPaintUnSelectText: Paint? = null

    /**
     * Start angle of the selected 90° wedge, in degrees clockwise from the positive x axis as
     * Canvas.drawArc takes it. 0 means the centre is selected, and -1, the initial value, makes
     * onDraw draw nothing; setSelectStatus writes 135, 225, 315 or 45 for left, top, right and
     * bottom.
     */
    private var mSelectRadios = -1     //选中的角度       -1 为不选
    /**
     * Width of each direction wedge; four of them fill the circle, and the base drawn under a
     * selected wedge covers the other 270°.
     */
    private val mSweepAngle = 90       //大圆 选中的角度

    /**
     * Resolved lazily through Koin on first access, which is init, since paint sizes scale with
     * its widthRadio; drawText also reads its heightRadio.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(
        ScreenManager::class.java
    )

    /**
     * Last string passed to setData, with every '|' removed; it is stored even when empty.
     */
    private var mContent: String? = null
    /**
     * Number shown in the centre. -1 means none, and setData maps any value of 1 or less to -1, so
     * the later checks for mCenterNumber > 0 mean that a number of 2 or more is shown.
     */
    private var mCenterNumber = -1
    /**
     * Selected slot as one of the KEYBOARD_ constants; 0 before the first selection, which matches
     * none of them.
     */
    private var mStatus: Int = 0

    /**
     * One entry per character of mContent. Index 0 is always the left slot; the slots the other
     * entries fill depend on the list size, as shown in drawText and getCharText.
     */
    private val mCharContentList: MutableList<String> = mutableListOf()

    /**
     * Stays true until setData first runs with non-empty content. While it is true,
     * setCenterStatus lets any slot be selected. The first setData uses it to choose the starting
     * slot instead of only redrawing.
     */
    private var mIsFirst = true
    /**
     * When false, isEmptySelectStatus treats a slot with no label, or a centre with no number, as
     * empty, and moves onto such a slot are refused. When true, every slot can be selected.
     */
    private var mIsEmptySelect = true

    /**
     * Bounding square for the arcs, reset in each onDraw from the measured width.
     */
    private var mRectF: RectF = RectF()

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) { init() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init() }

    /**
     * Slot ids passed to setSelectStatus and returned by status; drawText and getCharText map them
     * to list positions.
     */
    companion object {
        const val KEYBOARD_LEFT = 1
        const val KEYBOARD_TOP = 2
        const val KEYBOARD_RIGHT = 3
        const val KEYBOARD_BOTTOM = 4
        const val KEYBOARD_CENTER = 5
    }

    /**
     * Stroke width and text sizes are scaled by mScreenManager.widthRadio, so lines and labels
     * grow with it.
     */
    private fun init() {
        mPaintSelect = Paint()
        mPaintSelect!!.style = Paint.Style.FILL
        mPaintSelect!!.color = Color.parseColor("#FFFFFF")
        mPaintSelect!!.isAntiAlias = true

        mPaintUnSelect = Paint()
        mPaintUnSelect!!.style = Paint.Style.FILL
        mPaintUnSelect!!.color = Color.parseColor("#0F2740")
        mPaintUnSelect!!.isAntiAlias = true

        mPaintLine = Paint()
        mPaintLine!!.style = Paint.Style.STROKE
        mPaintLine!!.color = Color.parseColor("#FFFFFF")
        mPaintLine!!.isAntiAlias = true
        // An alpha of 18 out of 255 keeps the diagonals and the centre outline faint over both the
        // dark and the white areas.
        mPaintLine!!.alpha = 18
        mPaintLine!!.strokeWidth = (1 * mScreenManager.widthRadio).toFloat()

        mPaintCircle = Paint()
        mPaintCircle!!.style = Paint.Style.FILL_AND_STROKE
        mPaintCircle!!.color = Color.parseColor("#0F2740")
        mPaintCircle!!.isAntiAlias = true

        // Dark text, used only for the label that sits on the white selected wedge or centre;
        // mPaintUnSelectText is the light text used for labels on the dark base.
        mPaintSelectText = Paint()
        mPaintSelectText!!.style = Paint.Style.FILL
        mPaintSelectText!!.color = Color.parseColor("#333333")
        mPaintSelectText!!.isAntiAlias = true
        mPaintSelectText!!.textSize = (11 * mScreenManager.widthRadio).toFloat()
        mPaintSelectText!!.textAlign = Paint.Align.CENTER

        mPaintUnSelectText = Paint()
        mPaintUnSelectText!!.style = Paint.Style.FILL
        mPaintUnSelectText!!.isAntiAlias = true
        mPaintUnSelectText!!.color = Color.parseColor("#F0F0F0")
        mPaintUnSelectText!!.textSize = (11 * mScreenManager.widthRadio).toFloat()
        mPaintUnSelectText!!.textAlign = Paint.Align.CENTER

        mIsFirst = true
    }

    /**
     * Paints in layers, each drawn over the last: the dark base, the white selected wedge, the two
     * diagonals, the centre fill and its outline, then the labels. Nothing appears until
     * setSelectStatus has made mSelectRadios 0 or more.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mSelectRadios < 0) return
        // Only the width is read. The key is a circle of diameter w inside the square from (0,0)
        // to (w,w).
        val w = measuredWidth.toFloat()
        // left keeps its default 0 and the final bottom assignment sets it to w, so the rect ends
        // up as the square (0,0)-(w,w).
        mRectF!!.top = 0f
        mRectF!!.bottom = 0f
        mRectF!!.right = w
        mRectF!!.bottom = w

        /**
         * 计算十字线的端点
         */
        val cent2 = w / 2
        // The diagonal end points lie on the circle at 45° from each axis, at cent2 ± cent2/√2.
        // For w = 200, cent2 = 100 and 100/√2 ≈ 70.7, so toInt gives lineStart = 29 and lineEnd =
        // 170. The lines fall on the 45°, 135°, 225° and 315° wedge borders that the selection
        // angles use.
        val lineStart = (cent2 - cent2 / Math.sqrt(2.0)).toInt()
        val lineEnd = (cent2 + cent2 / Math.sqrt(2.0)).toInt()

        /**
         * 先绘制底盘
         */
        if (mSelectRadios == 0) {
            // With the centre selected, the whole disc is dark. Otherwise only the 270° after the
            // selected wedge is dark, for example starting at 225 for left (135 + 90) and wrapping
            // round to 135.
            canvas.drawArc(mRectF!!, mSelectRadios.toFloat(), 360f, true, mPaintUnSelect!!)
        } else {
            canvas.drawArc(
                mRectF!!,
                (mSelectRadios + mSweepAngle).toFloat(),
                270f,
                true,
                mPaintUnSelect!!
            )
        }


        /**
         * 再绘制选中的位置
         */
        if (mSelectRadios > 0 && mSweepAngle > 0) {
            // White wedge over 90° from mSelectRadios. Left covers 135–225 around 180; top covers
            // 225–315 around 270, which is up because Canvas y grows downward; right covers
            // 315–405 around 0; bottom covers 45–135 around 90.
            canvas.drawArc(
                mRectF!!,
                mSelectRadios.toFloat(),
                mSweepAngle.toFloat(),
                true,
                mPaintSelect!!
            )
        }

        /**
         * 绘制十字线
         */
        canvas.drawLine(lineStart.toFloat(), lineStart.toFloat(), lineEnd.toFloat(), lineEnd.toFloat(), mPaintLine!!)
        canvas.drawLine(lineEnd.toFloat(), lineStart.toFloat(), lineStart.toFloat(), lineEnd.toFloat(), mPaintLine!!)

        /**
         * 绘制中心
         */
        if (mSelectRadios == 0) {
            // The centre radius of w/6 is a third of the outer radius; it is filled white when the
            // centre is selected and dark otherwise.
            canvas.drawCircle(cent2, cent2, w / 6, mPaintSelect!!)
        } else {
            canvas.drawCircle(cent2, cent2, w / 6, mPaintCircle!!)
        }
        // The outline is drawn after the fill so the faint ring also shows on the white centre.
        canvas.drawCircle(cent2, cent2, w / 6, mPaintLine!!)

        /**
         * 绘制文字
         */

        drawText(canvas, cent2)
    }

    /**
     * Uses the same label layout for every status; the branches differ only in which label gets
     * the dark mPaintSelectText, the one on the selected area. Left sits at x = cent2/3 and right
     * at 2·cent2 − cent2/3, both on baseline cent2 + 4·heightRadio. Top sits at (cent2, cent2/2),
     * and bottom sits 2·cent2/3 below the side baseline. For w = 200 that gives left x ≈ 33.3,
     * right x ≈ 166.7 and a top baseline of 50. A status matching no constant draws no labels.
     */
    private fun drawText(canvas: Canvas, cent2: Float) {
        // An empty list draws no labels, for example before setData or when the content held only
        // '|'.
        if (mCharContentList.size == 0) return

        when (mStatus) {
            KEYBOARD_BOTTOM -> {
                canvas.drawText(
                    mCharContentList[0],
                    cent2 / 3,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                    mPaintUnSelectText!!
                )
                // With 1 character only left is drawn; 2 gives left and right; 3 gives left, top
                // and right; 4 or more gives all four from the first four characters.
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    cent2,
                    cent2 / 2,
                    mPaintUnSelectText!!
                )

                if (mCharContentList.size >= 3) {
                    canvas.drawText(
                        mCharContentList[2],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                } else if (mCharContentList.size == 2) {
                    // With exactly two characters the second one goes on the right, not the top.
                    canvas.drawText(
                        mCharContentList[1],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }

                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    cent2,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat() + 2 * cent2 / 3,
                    mPaintSelectText!!
                )

                // After setData, mCenterNumber is either -1 or at least 2, so this draws only a
                // real number, shifted half a widthRadio left and 4.5 heightRadio down to sit
                // inside the centre circle.
                if (mCenterNumber > 0) {
                    canvas.drawText(
                        mCenterNumber.toString(),
                        (cent2 - 0.5 * mScreenManager.widthRadio).toFloat(),
                        (cent2 + 4.5 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
            }
            KEYBOARD_TOP -> {
                canvas.drawText(
                    mCharContentList[0],
                    cent2 / 3,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                    mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    cent2,
                    cent2 / 2,
                    mPaintSelectText!!
                )

                if (mCharContentList.size >= 3) {
                    canvas.drawText(
                        mCharContentList[2],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                } else if (mCharContentList.size == 2) {
                    canvas.drawText(
                        mCharContentList[1],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    cent2,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat() + 2 * cent2 / 3,
                    mPaintUnSelectText!!
                )

                if (mCenterNumber > 0) {
                    canvas.drawText(
                        mCenterNumber.toString(),
                        (cent2 - 0.5 * mScreenManager.widthRadio).toFloat(),
                        (cent2 + 4.5 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
            }
            KEYBOARD_RIGHT -> {
                canvas.drawText(
                    mCharContentList[0],
                    cent2 / 3,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                    mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    cent2,
                    cent2 / 2,
                    mPaintUnSelectText!!
                )

                if (mCharContentList.size >= 3) {
                    canvas.drawText(
                        mCharContentList[2],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintSelectText!!
                    )
                } else if (mCharContentList.size == 2) {
                    canvas.drawText(
                        mCharContentList[1],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintSelectText!!
                    )
                }
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    cent2,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat() + 2 * cent2 / 3,
                    mPaintUnSelectText!!
                )

                if (mCenterNumber > 0) {
                    canvas.drawText(
                        mCenterNumber.toString(),
                        (cent2 - 0.5 * mScreenManager.widthRadio).toFloat(),
                        (cent2 + 4.5 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
            }
            KEYBOARD_LEFT -> {
                canvas.drawText(
                    mCharContentList[0],
                    cent2 / 3,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                    mPaintSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    cent2,
                    cent2 / 2,
                    mPaintUnSelectText!!
                )

                if (mCharContentList.size >= 3) {
                    canvas.drawText(
                        mCharContentList[2],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                } else if (mCharContentList.size == 2) {
                    canvas.drawText(
                        mCharContentList[1],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    cent2,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat() + 2 * cent2 / 3,
                    mPaintUnSelectText!!
                )

                if (mCenterNumber > 0) {
                    canvas.drawText(
                        mCenterNumber.toString(),
                        (cent2 - 0.5 * mScreenManager.widthRadio).toFloat(),
                        (cent2 + 4.5 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
            }
            KEYBOARD_CENTER -> {
                canvas.drawText(
                    mCharContentList[0],
                    cent2 / 3,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                    mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    cent2,
                    cent2 / 2,
                    mPaintUnSelectText!!
                )

                if (mCharContentList.size >= 3) {
                    canvas.drawText(
                        mCharContentList[2],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                } else if (mCharContentList.size == 2) {
                    canvas.drawText(
                        mCharContentList[1],
                        2 * cent2 - cent2 / 3,
                        (cent2 + 4 * mScreenManager.heightRadio).toFloat(),
                        mPaintUnSelectText!!
                    )
                }
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    cent2,
                    (cent2 + 4 * mScreenManager.heightRadio).toFloat() + 2 * cent2 / 3,
                    mPaintUnSelectText!!
                )

                if (mCenterNumber > 0) {
                    canvas.drawText(
                        mCenterNumber.toString(),
                        (cent2 - 0.5 * mScreenManager.widthRadio).toFloat(),
                        (cent2 + 4.5 * mScreenManager.heightRadio).toFloat(),
                        mPaintSelectText!!
                    )
                }
            }
        }
    }

    /**
     * 设置数据
     */
    fun setData(content: String?, centerNumber: Int) {
        // Empty or null content is stored and returns at once, so the old characters, centre
        // number and selection stay and no redraw is requested.
        mContent = content
        if (TextUtils.isEmpty(mContent)) return
        mCenterNumber = centerNumber
        // For example, setData("AB|C", 1) gives the list [A, B, C] and mCenterNumber -1.
        if (mCenterNumber <= 1) mCenterNumber = -1
        mCharContentList.clear()
        if (mContent!!.contains("|")) mContent = mContent!!.replace("|", "")
        // Splits per UTF-16 char, and each char becomes one label.
        for (i in mContent!!.indices) {
            mCharContentList.add((mContent!![i]).toString())
        }
        // The first call picks the starting slot: left when there is no centre number and empty
        // slots are not selectable, the centre otherwise. mIsFirst is cleared before the call, so
        // the empty-slot rule in setCenterStatus already applies. Later calls leave mStatus as it
        // is and only redraw.
        if (mIsFirst) {
            mIsFirst = false
            if (mCenterNumber == -1 && !mIsEmptySelect) {
                setSelectStatus(KEYBOARD_LEFT)
            } else {
                setSelectStatus(KEYBOARD_CENTER)
            }
        } else {
            invalidate()
        }
    }

    /**
     * 控制按键选中
     */
    fun setSelectStatus(status: Int) {
        // mStatus is settled first and the angle follows from it rather than from the requested
        // status, so a refused move redraws the old selection.
        setCenterStatus(status)
        when (mStatus) {
            KEYBOARD_LEFT -> mSelectRadios = 135
            KEYBOARD_TOP -> mSelectRadios = 225
            KEYBOARD_RIGHT -> mSelectRadios = 315
            KEYBOARD_BOTTOM -> mSelectRadios = 45
            // A status outside the constants leaves mSelectRadios unchanged, though
            // setCenterStatus may still store it in mStatus.
            KEYBOARD_CENTER -> mSelectRadios = 0
        }
        invalidate()
    }

    /**
     * Only stored here. It affects the starting-slot choice in the first setData and every later
     * move check.
     */
    fun setEmptySelect(isEmptySelect: Boolean) {
        mIsEmptySelect = isEmptySelect
    }

    val status: Int
        get() = mStatus

    /**
     * Sets the new mStatus. A move to the opposite side, such as left while on right or top while
     * on bottom, stops on the centre first, unless the centre counts as empty; then it goes
     * straight across. Any other move onto an empty slot is refused after the first setData, and
     * mStatus stays the same. For example, with mIsEmptySelect false, four characters and number
     * 3: on RIGHT, a LEFT request gives CENTER, and a second LEFT gives LEFT.
     */
    private fun setCenterStatus(status: Int) {
        mStatus = when {
            isWillCrossCenter(status) -> isCrossKeyBoardCenter(status)

            isEmptySelectStatus(status) && !mIsFirst -> mStatus

            else -> status
        }
    }

    /**
     * Only the four opposite pairs count as crossings; sideways moves and moves to or from the
     * centre do not.
     */
    private fun isWillCrossCenter(status: Int) = (status == KEYBOARD_LEFT && mStatus == KEYBOARD_RIGHT
            || status == KEYBOARD_TOP && mStatus == KEYBOARD_BOTTOM
            || status == KEYBOARD_RIGHT && mStatus == KEYBOARD_LEFT
            || status == KEYBOARD_BOTTOM && mStatus == KEYBOARD_TOP)

    /**
     * The centre counts as empty only when mIsEmptySelect is false and mCenterNumber is -1,
     * because getCharText then returns "-1".
     */
    private fun isCrossKeyBoardCenter(status: Int) =
        if (isEmptySelectStatus(KEYBOARD_CENTER)) status else KEYBOARD_CENTER

    /**
     * Returns false when the move crosses to the opposite side and the centre has a number, so the
     * move stops there. Otherwise it returns true only for a top or bottom request onto an empty
     * slot. Left and right requests always return false.
     */
    fun isOtherViewRecoverFocus(status: Int) = isWillCrossCenter(status).let {
        if (it && mCenterNumber > 0) return@let false
        isEmptySelectStatus(status) && (status == KEYBOARD_TOP || status == KEYBOARD_BOTTOM)
    }

    /**
     * Always false when mIsEmptySelect is true. Otherwise it is true for a slot with no label, or
     * for the centre, whose text is "-1" when it has no number.
     */
    private fun isEmptySelectStatus(status: Int) = !mIsEmptySelect && (TextUtils.isEmpty(
        getCharText(status)
    ) || getCharText(status) == "-1")


    /**
     * Matches the drawText layout. Left is index 0 whenever there is a character, and top is index
     * 1 only with 3 or more. Right is index 1 with 2 characters and index 2 with 3 or 4, while
     * bottom is index 3 only with exactly 4. With 5 or more characters, right and bottom return
     * "". The centre gives its number as text.
     */
    private fun getCharText(status: Int) = when (status) {
        KEYBOARD_LEFT -> if (mCharContentList.size >= 1) mCharContentList[0] else ""
        KEYBOARD_TOP -> if (mCharContentList.size >= 3) mCharContentList[1] else ""
        KEYBOARD_RIGHT -> when {
            mCharContentList.size == 2 -> mCharContentList[1]
            mCharContentList.size == 3 -> mCharContentList[2]
            mCharContentList.size == 4 -> mCharContentList[2]
            else -> ""
        }
        KEYBOARD_BOTTOM -> if (mCharContentList.size == 4) mCharContentList[3] else ""
        KEYBOARD_CENTER -> mCenterNumber.toString()
        else -> ""
    }

    /**
     * 获取当前选中
     */
    val charText get() = getCharText(mStatus)
}
