/*
 * Draws a round four-way key pad and lets the user select one of its regions. An X divides the
 * disc into left, top, right and bottom quarters, and a small circle sits in the middle. Up to
 * four characters and an optional centre number are shown. setData splits the text into
 * mCharContentList and makes the first selection. setSelectStatus, called by other code or by
 * onTouchEvent, resolves a requested region through setCenterStatus, stores its start angle in
 * mSelectRadios and invalidates. onDraw then paints the arcs, the divider lines and the centre
 * circle, and finally drawText. Selection and drawing share mStatus, mCharContentList,
 * mCenterNumber and mIsEmptySelect, and nothing is drawn until a status has been set.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanvotix.ktv.R
import com.dorrenor.manager.ScreenManager
import com.dorrenor.provider.UserInfoProvider
import org.koin.java.KoinJavaComponent
import kotlin.math.roundToInt

/**
 * @description :设置选中范围，设置空选中状态
 */
class KeyBoardSearchCaseView : View {

    /**
     * Status codes used by setSelectStatus, getCharText, drawText and onTouchEvent. Each of the
     * four directional codes maps to the start angle of a 90-degree quarter. KEYBOARD_CENTER
     * selects the centre circle instead of an arc.
     */
    companion object {
        const val KEYBOARD_LEFT = 1 //选中左侧
        const val KEYBOARD_TOP = 2 //选中在最上面
        const val KEYBOARD_RIGHT = 3 //选中在最右侧
        const val KEYBOARD_BOTTOM = 4 //选中在最下面
        const val KEYBOARD_CENTER = 5 //选中中间

    }

    /**
     * Diameter of the drawn disc in pixels. It is read from view_width and scaled by getWidthRadio
     * in init. If it is still 0 at the first draw, onDraw replaces it with measuredWidth.
     */
    private var mViewWidth: Int = 0
    /**
     * Alpha of the divider lines and the circle outline, in Paint's 0-255 range. When attrs are
     * supplied but line_alpha is absent, init sets it to 0 rather than keeping 18.
     */
    private var mLineAlpha: Int = 18
    /**
     * Unscaled text size, which init multiplies by getWidthRadio for both text paints. As with
     * mLineAlpha, it becomes 0 when attrs exist without text_size.
     */
    private var mTextSize: Int = 11
    private var mSelectColor: Int = Color.WHITE
    private var mDefaultColor: Int = Color.parseColor("#0F2740")
    /**
     * Applies only to mPaintSelect, the fill paint of the highlighted arc and centre circle. The
     * two text paints keep their default typeface.
     */
    private var mIsTextSizeBold = false
    private var mPaintSelect //选中Paint
            : Paint? = null
    private var mPaintUnSelect //未选中
            : Paint? = null
    private var mPaintLine: Paint? = null
    private var mPaintCircle //内部圆
            : Paint? = null
    private var mPaintSelectText //选中时字体颜色
            : Paint? = null
    private var mPaintUnSelectText //未选中时字体颜色
            : Paint? = null

    /**
     * Holds one of the KEYBOARD_* codes, or 0 before anything is selected. setCenterStatus
     * compares each new request against it to detect moves straight across the centre.
     */
    private var mStatus = 0 //当前选中状态
    /**
     * Each directional highlight covers one quarter of the disc.
     */
    private val mSweepAngle = 90
    /**
     * Start angle of the highlighted arc, in degrees clockwise from the positive x axis as
     * Canvas.drawArc measures. The value -1 means nothing is selected yet and makes onDraw return
     * early. The value 0 means the centre is selected.
     */
    private var mSelectRadios = -1
    /**
     * Koin resolves this lazily on first access. That first access happens inside init, so the
     * Koin graph must already exist when the view is constructed.
     */
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)
    private var mContent: String? = null //需要显示的字体
    /**
     * Offsets that centre the mViewWidth square inside the view. onDraw recomputes them and
     * drawText adds them to every text position.
     */
    private var mDistanceX = 0f //x轴距离,保证按控件绘制
    private var mDistanceY = 0f //控制Y轴距离，保证按控件绘制
    /**
     * The value -1 means no centre number. getCharText(KEYBOARD_CENTER) then returns "-1", which
     * isEmptySelectStatus counts as empty.
     */
    private var mCenterNumber: Int = -1
    /**
     * One single-character string per character of mContent, with "|" removed. Its size decides
     * which regions carry text, as mapped in getCharText.
     */
    private val mCharContentList = ArrayList<String>()

    /**
     * While this is true, setCenterStatus skips the empty-region check. setData clears it before
     * making its first selection.
     */
    private var mIsFirst = true //是否第一次打开键盘

    /**
     * When false, isEmptySelectStatus reports a region without text, or a centre without a number,
     * as not selectable.
     */
    private var mIsEmptySelect = true//是否可以选中空白块 默认可以选中空白键 true 表示可以，false 表示空白键不能选中，始终选中内容不为空的文字


    /**
     * Every constructor ends in init. Only the constructors that take an AttributeSet read styled
     * attributes.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Reads the styled attributes, scales sizes by the screen ratios and builds the six paints. It
     * runs during construction, before any setData or onDraw.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.KeyBoardSearchCaseView)
            mViewWidth =
                typedArray.getInteger(R.styleable.KeyBoardSearchCaseView_view_width, 0)
            mLineAlpha = typedArray.getInteger(R.styleable.KeyBoardSearchCaseView_line_alpha, 0)
            mTextSize =
                typedArray.getInteger(R.styleable.KeyBoardSearchCaseView_text_size, 0)
            mSelectColor = typedArray.getColor(
                R.styleable.KeyBoardSearchCaseView_select_color,
                Color.WHITE
            )
            mIsTextSizeBold = typedArray.getBoolean(R.styleable.KeyBoardSearchCaseView_is_text_size_bold, false)
            mDefaultColor = typedArray.getColor(
                R.styleable.KeyBoardSearchCaseView_default_color,
                Color.parseColor("#0F2740")
            )
        }
        // For example, view_width 200 with a width ratio of 1.5 gives 300. A value of 0 stays 0
        // and is resolved in onDraw.
        mViewWidth = (mScreenManager.getWidthRadio() * mViewWidth).toInt()
        mPaintSelect = Paint()
        mPaintSelect?.setStyle(Paint.Style.FILL)
        mPaintSelect?.setColor(mSelectColor)
        mPaintSelect?.setAntiAlias(true)
        if (mIsTextSizeBold) {
            mPaintSelect?.setTypeface(Typeface.DEFAULT_BOLD)
        }

        mPaintUnSelect = Paint()
        mPaintUnSelect?.setStyle(Paint.Style.FILL)
        mPaintUnSelect?.setColor(mDefaultColor)
        mPaintUnSelect?.setAntiAlias(true)

        mPaintLine = Paint()
        mPaintLine?.setStyle(Paint.Style.STROKE)
        mPaintLine?.setColor(mSelectColor)
        mPaintLine?.setAntiAlias(true)
        // This must follow setColor, because setColor also replaces the alpha channel with the
        // colour's own alpha.
        mPaintLine?.setAlpha(mLineAlpha)
        mPaintLine?.setStrokeWidth(mScreenManager.getWidthRadio().toFloat())

        mPaintCircle = Paint()
        mPaintCircle?.setStyle(Paint.Style.FILL_AND_STROKE)
        mPaintCircle?.setColor(mDefaultColor)
        mPaintCircle?.setAntiAlias(true)

        mPaintSelectText = Paint()
        mPaintSelectText?.setStyle(Paint.Style.FILL)
        mPaintSelectText?.setColor(Color.parseColor("#333333"))
        mPaintSelectText?.setAntiAlias(true)
        mPaintSelectText?.setTextSize((mScreenManager.getWidthRadio() * mTextSize).toFloat())
        // Centre alignment makes the x passed to Canvas.drawText the middle of the glyph. The
        // positions in drawText are therefore region centres.
        mPaintSelectText?.setTextAlign(Paint.Align.CENTER)

        mPaintUnSelectText = Paint()
        mPaintUnSelectText?.setStyle(Paint.Style.FILL)
        mPaintUnSelectText?.setAntiAlias(true)
        mPaintUnSelectText?.setColor(Color.parseColor("#F0F0F0"))
        mPaintUnSelectText?.setTextSize((mScreenManager.getWidthRadio() * mTextSize).toFloat())
        mPaintUnSelectText?.setTextAlign(Paint.Align.CENTER)

        mIsFirst = true
    }

    /**
     * 设置选中状态
     *
     * @param status
     */
    fun setSelectStatus(status: Int) {
        // The requested code is first resolved into mStatus, which may redirect it to the centre
        // or keep the old status. The angle below is then taken from the resolved mStatus, not
        // from the argument.
        setCenterStatus(status)
        when (mStatus) {
            // LEFT sweeps 135 to 225, around 180 degrees. TOP sweeps 225 to 315, which is upward
            // because screen y grows downwards. RIGHT sweeps 315 to 45, and BOTTOM sweeps 45 to
            // 135. Unknown codes leave the previous angle unchanged.
            KEYBOARD_LEFT -> mSelectRadios = 135
            KEYBOARD_TOP -> mSelectRadios = 225
            KEYBOARD_RIGHT -> mSelectRadios = 315
            KEYBOARD_BOTTOM -> mSelectRadios = 45
            // An angle of 0 makes onDraw paint the whole ring unselected and fill the centre
            // circle with the select paint.
            KEYBOARD_CENTER -> mSelectRadios = 0
            else -> {}
        }
        invalidate()
    }

    fun setEmptySelect(isEmptySelect: Boolean) {
        // Affects only later calls: the current selection is not re-checked and nothing is
        // redrawn. Setting it before the first setData also decides whether setData starts on LEFT
        // or on CENTER.
        mIsEmptySelect = isEmptySelect
    }

    fun getStatus(): Int {
        return mStatus
    }

    /**
     * 设置中间选中状态
     *此处用于用于判断当前选中状态
     *
     * @param status
     */
    private fun setCenterStatus(status: Int) {
        // Example: mStatus is RIGHT, LEFT is requested and mCenterNumber is 3. isWillCrossCenter
        // is true, the centre has text, so the new status becomes CENTER.
        var pStatus = status
        if (isWillCrossCenter(pStatus)) {
            pStatus = isCrossKeyBoardCenter(pStatus)
        }
        // Once setData has run, a request for an empty region while blanks are not allowed keeps
        // the current status. Example: with three characters, BOTTOM has no text, so the selection
        // stays where it was.
        if (isEmptySelectStatus(pStatus) && !mIsFirst) {
            pStatus = mStatus
        }
        mStatus = pStatus

    }

    private fun isWillCrossCenter(status: Int): Boolean {
        // True only for a direct opposite move from the current mStatus, such as TOP while on
        // BOTTOM. Moves from the centre or to a neighbouring quarter are false.
        return status == KEYBOARD_LEFT && mStatus == KEYBOARD_RIGHT || status == KEYBOARD_TOP && mStatus == KEYBOARD_BOTTOM || status == KEYBOARD_RIGHT && mStatus == KEYBOARD_LEFT || status == KEYBOARD_BOTTOM && mStatus == KEYBOARD_TOP
    }

    private fun isCrossKeyBoardCenter(status: Int): Int {
        // When the centre itself is blocked as empty, the opposite target is returned unchanged.
        // setCenterStatus then checks that target on its own.
        return if (!isEmptySelectStatus(KEYBOARD_CENTER)) {
            KEYBOARD_CENTER
        } else status
    }

    /**
     * 判断是否需要将焦点转移到OTHER_VIEW
     *
     * 问题：KEYBOARD_TOP或KEYBOARD_BOTTM时，上/下键在控制本View横向跳转若还查询上/下一行内容时直接将焦点转移到other_view
     * @param status
     * @return
     */
    fun isOtherViewRecoverFocus(status: Int): Boolean {
        // Changes no state. It checks the requested status against the current mStatus, so call it
        // before setSelectStatus for the same key.
        val isWillCrossCenter = isWillCrossCenter(status)
        //穿过中心且中心有数字时，焦点留在本View
        if (isWillCrossCenter && mCenterNumber > 0) {
            return false
        }
        // Only vertical moves hand focus away. An empty left or right target returns false, and
        // setCenterStatus keeps the selection in place. Example: with two characters and blanks
        // disallowed, TOP has no text, so this returns true.
        if (isEmptySelectStatus(status) && (status == KEYBOARD_TOP || status == KEYBOARD_BOTTOM)) {
            return true
        }
        return false
    }

    /**
     * 判断是否展示空白选中状态
     *
     * @param status
     * @return false为可选中空白，true不能选中空白
     */
    private fun isEmptySelectStatus(status: Int): Boolean {
        // Always false while mIsEmptySelect is true. Example with "ABC" and blanks disallowed:
        // BOTTOM gives "", so true. CENTER with mCenterNumber -1 gives "-1", so also true.
        return !mIsEmptySelect && (TextUtils.isEmpty(getCharText(status)) || getCharText(status) == "-1")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No selection has been made yet, so nothing at all is drawn, not even the unselected
        // disc.
        if (mSelectRadios < 0) {
            return
        }
        if (mViewWidth == 0) {
            // This fallback is not scaled by getWidthRadio. Because it is stored, later draws keep
            // it even if the view is resized.
            mViewWidth = measuredWidth
        }
        // Integer division, for example (240 - 200) / 2 = 20. The disc box is then 20..220 on both
        // axes of a square view.
        mDistanceX = ((measuredWidth - mViewWidth) / 2).toFloat()
        mDistanceY = ((measuredHeight - mViewWidth) / 2).toFloat()
        mRectF.top = mDistanceY
        mRectF.left = mDistanceX
        mRectF.right = mViewWidth + mDistanceX
        mRectF.bottom = mViewWidth + mDistanceY
        val radios = (mViewWidth / 2).toFloat()
        // End points of two diagonals that meet the circle at 45 degrees. Example: width 240 and
        // diameter 200 give 120 - 100/√2 ≈ 49.3, rounded to 49, and stop 191.
        val startX = ((measuredWidth / 2) - radios / Math.sqrt(2.0)).roundToInt()
        val startY = ((measuredHeight / 2) - radios / Math.sqrt(2.0)).roundToInt()
        val stopX = ((measuredWidth / 2) + radios / Math.sqrt(2.0)).roundToInt()
        val stopY = ((measuredHeight / 2) + radios / Math.sqrt(2.0)).roundToInt()
        if (mSelectRadios == 0) { //绘制外层未选中的View
           // Centre selected: the full 360 degrees take the unselected fill.
           canvas.drawArc(mRectF, mSelectRadios.toFloat(), 360f, true, mPaintUnSelect!!)
        } else {
            // This local value shadows the outer radius only inside this block. It starts right
            // after the highlighted quarter and sweeps the remaining 270 degrees. Example for
            // LEFT: from 225 round to 135.
            val radios = mSelectRadios + mSweepAngle.toFloat()
            canvas.drawArc(mRectF, radios, 270f, true, mPaintUnSelect!!)
        }
        // Drawn after the base arc so the highlight lies on top of it.
        if (mSelectRadios > 0 && mSweepAngle > 0) {
            canvas.drawArc(
                mRectF,
                mSelectRadios.toFloat(),
                mSweepAngle.toFloat(),
                true,
                mPaintSelect!!
            )
        }
        // The two diagonals form the X that separates the four quarters. This one runs from the
        // top-left to the bottom-right.
        canvas.drawLine(
            startX.toFloat(),
            startY.toFloat(),
            stopX.toFloat(),
            stopY.toFloat(),
            mPaintLine!!
        )
        // Second diagonal, from the top-right to the bottom-left.
        canvas.drawLine(
            stopX.toFloat(),
            startY.toFloat(),
            startX.toFloat(),
            stopY.toFloat(),
            mPaintLine!!
        )
        //绘制中心圆
        if (mSelectRadios == 0) {
            // The radius is one sixth of the diameter with integer division, for example 200 / 6 =
            // 33.
            canvas.drawCircle(
                (measuredWidth / 2).toFloat(),
                (measuredHeight / 2).toFloat(),
                (mViewWidth / 6).toFloat(),
                mPaintSelect!!
            )
        } else {
            canvas.drawCircle(
                (measuredWidth / 2).toFloat(),
                (measuredHeight / 2).toFloat(),
                (mViewWidth / 6).toFloat(),
                mPaintCircle!!
            )
        }
        // Outline drawn with the line paint over whichever fill was used above.
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            (measuredHeight / 2).toFloat(),
            (mViewWidth / 6).toFloat(),
            mPaintLine!!
        )
        // Text is drawn last, over every fill. It receives the outer radius, half of mViewWidth.
        drawText(canvas, radios)
    }

    fun setData(content: String?, centerNumber: Int) {
        // Stored even when empty, but then nothing else changes.
        mContent = content
        // The previous characters, centre number and selection stay as they were.
        if (TextUtils.isEmpty(mContent)) {
            return
        }
        mCenterNumber = centerNumber
        // With isLanguageTW, values of 0 and 1 are kept. drawText still only draws the number when
        // it is above 0.
        if (centerNumber <= 1 && !UserInfoProvider.getInstance().isLanguageTW) {
            //中心数字不大于1且非繁体时不显示
            mCenterNumber = -1
        }
        mCharContentList.clear()
        if (mContent!!.contains("|")) {
            mContent = mContent!!.replace("|","")
        }
        // Example: "AB|CD" becomes ["A", "B", "C", "D"], filling all four quarters.
        for (chars in mContent!!.toCharArray()) {
            mCharContentList.add(chars.toString())
        }
        // The first call picks the starting selection, with mIsFirst already cleared so the empty
        // check applies. Later calls only redraw and keep mStatus, even if that region has lost
        // its text.
        if (mIsFirst) {
            mIsFirst = false
            // With no centre number and blanks disallowed, the view starts on LEFT, which holds
            // the first remaining character when there is one.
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
     * 获取搜索文字
     *
     * @param selectStatus
     * @return
     */
    private fun getCharText(selectStatus: Int): String {
        // Region mapping by list size. With 1 character: left. With 2: left and right. With 3:
        // left, top and right. With 4: left, top, right and bottom. Example: "ABCD" gives TOP "B"
        // and BOTTOM "D". With 5 or more characters, right and bottom return "".
        var content = ""
        when (selectStatus) {
            KEYBOARD_LEFT -> if (mCharContentList.size >= 1) {
                content = mCharContentList[0]
            }
            KEYBOARD_TOP -> if (mCharContentList.size >= 3) {
                content = mCharContentList[1]
            }
            KEYBOARD_RIGHT -> when (mCharContentList.size) {
                2 -> content = mCharContentList[1]
                3 -> content = mCharContentList[2]
                4 -> content = mCharContentList[2]
                else -> {}
            }
            KEYBOARD_BOTTOM -> if (mCharContentList.size == 4) {
                content = mCharContentList[3]
            }
            // Returns the number as text even when it is -1, which is what marks the centre as
            // empty.
            KEYBOARD_CENTER -> content = mCenterNumber.toString()
            else -> {}
        }
        return content
    }

    /**
     * Text of the region currently stored in mStatus.
     */
    fun getCharText(): String {
        return getCharText(mStatus)
    }

    /**
     * 绘制文字
     *
     * @param canvas
     * @param radios
     */
    private fun drawText(canvas: Canvas, radios: Float) {
        // With no characters the arcs remain but no text is drawn.
        if (mCharContentList.size == 0) {
            return
        }
        // All branches use the same positions and differ only in which item takes
        // mPaintSelectText. Left is at x = dx + r/3, top at x = dx + r, and right at x = dx + 2r -
        // r/3. Example with r = 100 and dx = 20: 53.3, 120 and 186.7.
        when (mStatus) {
            KEYBOARD_LEFT -> {
                canvas.drawText(
                    mCharContentList[0],
                    mDistanceX + radios / 3,
                    (radios + mScreenManager.getHeightRadio() * 4
                           + mDistanceY).toFloat(), mPaintSelectText!!
                )
                // The top character is drawn only when there are at least three characters, at y =
                // dy + r/2.
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    mDistanceX + radios,
                    radios / 2 + mDistanceY, mPaintUnSelectText!!
                )
                // With exactly two characters, the second one goes to the right position instead
                // of the top.
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[2], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                ) else if (mCharContentList.size == 2) canvas.drawText(
                    mCharContentList[1], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                // Bottom slot, lowered by 2r/3 below the left and right baseline.
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    radios + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + radios * 2 / 3 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                // The centre number is shifted by half a width-ratio unit and drawn only when
                // above 0.
                if (mCenterNumber > 0) canvas.drawText(
                    mCenterNumber.toString() + "",
                    (radios - mScreenManager.getWidthRadio() * 0.5 + mDistanceX).toFloat(),
                    (radios + mScreenManager.getHeightRadio() * 5).toFloat() + mDistanceY, mPaintUnSelectText!!
                )
            }
            // Same layout as LEFT, with the top character highlighted.
            KEYBOARD_TOP -> {
                canvas.drawText(
                    mCharContentList[0],
                    mDistanceX + radios / 3,
                    (radios + mScreenManager.getHeightRadio() * 4
                            + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    mDistanceX + radios,
                    radios / 2 + mDistanceY, mPaintSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[2], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                ) else if (mCharContentList.size == 2) canvas.drawText(
                    mCharContentList[1], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3] + "",
                    mDistanceX + radios,
                    (radios + mScreenManager.getHeightRadio() * 4 + radios * 2 / 3 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCenterNumber > 0) canvas.drawText(
                    mCenterNumber.toString() + "",
                    (radios - mScreenManager.getWidthRadio() * 0.5 + mDistanceX).toFloat(),
                    (radios + mScreenManager.getHeightRadio() * 5).toFloat() + mDistanceY, mPaintUnSelectText!!
                )
            }
            // Same layout, with the right-hand character highlighted, whether it is the second or
            // the third.
            KEYBOARD_RIGHT -> {
                canvas.drawText(
                    mCharContentList[0],
                    mDistanceX + radios / 3,
                    (radios + mScreenManager.getHeightRadio() * 4
                            + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    mDistanceX + radios,
                    radios / 2 + mDistanceY, mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[2], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintSelectText!!
                ) else if (mCharContentList.size == 2) canvas.drawText(
                    mCharContentList[1], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintSelectText!!
                )
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    mDistanceX + radios,
                    (radios + mScreenManager.getHeightRadio() * 4 + radios * 2 / 3 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCenterNumber > 0) canvas.drawText(
                    mCenterNumber.toString() + "",
                    (radios - mScreenManager.getWidthRadio() * 0.5 + mDistanceX).toFloat(),
                    (radios + mScreenManager.getHeightRadio() * 5).toFloat() + mDistanceY, mPaintUnSelectText!!
                )
            }
            // Same layout, with the fourth character highlighted.
            KEYBOARD_BOTTOM -> {
                canvas.drawText(
                    mCharContentList[0],
                    mDistanceX + radios / 3,
                    (radios + mScreenManager.getHeightRadio() * 4
                            + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    mDistanceX + radios,
                    radios / 2 + mDistanceY, mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[2], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                ) else if (mCharContentList.size == 2) canvas.drawText(
                    mCharContentList[1], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3], mDistanceX + radios,
                    (radios + mScreenManager.getHeightRadio() * 4).toFloat() + radios * 2 / 3 + mDistanceY, mPaintSelectText!!
                )
                if (mCenterNumber > 0) canvas.drawText(
                    mCenterNumber.toString() + "",
                    (radios - mScreenManager.getWidthRadio() * 0.5 + mDistanceX).toFloat(),
                    (radios + mScreenManager.getHeightRadio() * 5).toFloat() + mDistanceY, mPaintUnSelectText!!
                )
            }
            // Same layout, with the centre number highlighted.
            KEYBOARD_CENTER -> {
                canvas.drawText(
                    mCharContentList[0],
                    mDistanceX + radios / 3,
                    (radios + mScreenManager.getHeightRadio() * 4
                            + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[1],
                    mDistanceX + radios,
                    radios / 2 + mDistanceY, mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 3) canvas.drawText(
                    mCharContentList[2], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                ) else if (mCharContentList.size == 2) canvas.drawText(
                    mCharContentList[1], 2 * radios - radios / 3 + mDistanceX,
                    (radios + mScreenManager.getHeightRadio() * 4 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCharContentList.size >= 4) canvas.drawText(
                    mCharContentList[3],
                    mDistanceX + radios,
                    (radios + mScreenManager.getHeightRadio() * 4 + radios * 2 / 3 + mDistanceY).toFloat(), mPaintUnSelectText!!
                )
                if (mCenterNumber > 0) canvas.drawText(
                    mCenterNumber.toString() + "",
                    (radios - mScreenManager.getWidthRadio() * 0.5 + mDistanceX).toFloat(),
                    (radios + mScreenManager.getHeightRadio() * 5.2).toFloat() + mDistanceY, mPaintSelectText!!
                )
            }
            else -> {}
        }
    }

    /**
     * 显示效果类
     */
    private var mRectF = RectF()

    /**
     * Only ACTION_DOWN is acted on. A null event or any other action just returns true.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val width = width
            val height = height
            // Columns are tested before rows, so corners belong to left or right. Example: on a
            // 300×300 view, x=50, y=20 selects LEFT, not TOP.
            if (x < width / 3) { //左侧区域选中
                setSelectStatus(KEYBOARD_LEFT)
            } else if (x > 2 * width / 3) { //右侧选中区域
                setSelectStatus(KEYBOARD_RIGHT)
            } else if (y < height / 3) { //顶部区域选中
                setSelectStatus(KEYBOARD_TOP)
            } else if (y > 2 * height / 3) { //底部区域选中
                setSelectStatus(KEYBOARD_BOTTOM)
            } else { //中心区域选中
                setSelectStatus(KEYBOARD_CENTER)
            }
            // Called after the selection has been resolved. The stored status can differ from the
            // touched region, so read it with getStatus.
            listener?.clickBtn()
        }
        // Returning true for ACTION_DOWN keeps the later events of the gesture coming to this
        // view.
        return true
    }

    /**
     * At most one listener; it stays null until setClickListener is called.
     */
    private var listener: ClickCallback? = null

    interface ClickCallback{
        fun clickBtn()
    }

    fun setClickListener(listener: ClickCallback){
        // Replaces any previously set listener.
        this@KeyBoardSearchCaseView.listener = listener
    }
}
