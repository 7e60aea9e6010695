/*
 * A ring that shows a percentage: a filled inner disc, a background ring for the unfilled share
 * and a gradient arc, thicker by default, for the filled share. The init block reads the sizes as
 * styleable integers, scales them by ScreenManager.widthRadio and then calls initView to build the
 * paints, the sweep gradient and the oval, which onDraw dereferences. setRoundWidth and
 * setCircleWidth rebuild the geometry, setColors and setRoundBackgroundColor restyle the paints,
 * and setProgress triggers a redraw through postInvalidate.
 */
package com.lanvotix.ktv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.lanvotix.ktv.R
import com.dorrenor.manager.ScreenManager
import org.koin.java.KoinJavaComponent

/**
 *  自定义圆形百分比View
 */
class CircularRingPercentageView @JvmOverloads constructor(
    //包含3个参数
    context: Context, //第1个参数是上下文
    attrs: AttributeSet? = null, //第2个参数是自定义属性
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    //定义一些变量
    private var paint: Paint? = null      //画圆环的画笔
    private var paintArc: Paint? = null   //画圆弧的画笔
    private var paintInGround: Paint? = null   //画圆环里面背景
    private var radius //圆环半径
            = 0

    private var circleWidth //圆环宽度比例
            = 0

    private var roundBackgroundColor //圆环背景颜色
            = 0

    private var inRoundBackgroundColor //圆环里面背景颜色
            = 0

    private var textColor //圆环中间文字颜色
            = 0




    private var unSelectedRoundWidth //未选中状态时圆环宽度
            = 0f

    private var selectedRoundWidth //选中状态时圆环宽度
            = 0f
    /**
     * Half of circleWidth, used as both the x and y of the centre, so the ring fills the top-left
     * square of side circleWidth.
     */
    private var circleCenter = 0         //圆心坐标

    private var maxColorNumber //最大颜色个数
            = 100

    /**
     * Three gradient stops for the progress arc; with null positions, SweepGradient spreads them
     * evenly around the circle.
     */
    private var colors = intArrayOf(-0xb9c7, -0x322aed, -0xc320a1) //颜色组数

    private var sweepGradient //圆弧渐变着色器
            : SweepGradient? = null

    /**
     * A percentage; onDraw multiplies it by 3.6, so 100 maps to a full 360-degree sweep.
     */
    private var progress = 60.0f //圆弧进度
    private var oval: RectF? = null       //构造一个圆弧
    private val mScreenManager: ScreenManager by KoinJavaComponent.inject(ScreenManager::class.java)

    /**
     * 获取圆环宽度
     */
    fun getCircleWidth(): Int {
        return circleWidth
    }

    /**
     * 设置圆环背景颜色
     */
    fun setRoundBackgroundColor(roundBackgroundColor: Int) {
        this.roundBackgroundColor = roundBackgroundColor
        paint?.color = roundBackgroundColor
        invalidate()
    }

    /**
     * Fills all three stops with one colour, which turns the gradient into a solid arc, then
     * builds a new shader, since a SweepGradient keeps the colours it was constructed with.
     */
    fun setColors(color: Int) {
        colors[0] = color
        colors[1] = color
        colors[2] = color
        sweepGradientInit()
        paintArc?.shader = sweepGradient
        invalidate()
    }

    /**
     * Scales a design value by widthRadio and truncates it; for example, 90 at a ratio of 1.5
     * gives 135.
     */
    private fun getDpValue(w: Int): Int {
        return (w * mScreenManager.widthRadio).toInt()
    }

    /**
     * 设置圆环宽度
     */
    fun setRoundWidth(roundWidth: Float) {
        unSelectedRoundWidth = roundWidth //设置未选中的圆环宽度即灰色

        //如果画笔宽度大于圆心坐标，则取圆心坐标
        if (roundWidth > circleCenter) {
            unSelectedRoundWidth = circleCenter.toFloat()
        }
        // The radius runs through the middle of the stroke, so the outer edge stays within
        // circleCenter: with circleCenter 45 and width 3, 45 - 1.5 truncates to 43, giving an oval
        // from 2 to 88.
        radius = (circleCenter - unSelectedRoundWidth / 2).toInt() //重新计算圆环半径
        //重构oval
        oval?.left = circleCenter.toFloat() - radius
        oval?.right = circleCenter.toFloat() + radius
        oval?.bottom = circleCenter.toFloat() + radius
        oval?.top = circleCenter.toFloat() - radius
        paint?.strokeWidth = unSelectedRoundWidth //重设画笔宽度
        invalidate()
    }

    /**
     * 设置圆环宽度比例
     */
    fun setCircleWidth(circleWidth: Int) {
        // Resets the centre, caps the background stroke at half the width, recomputes the oval
        // through setRoundWidth and rebuilds the gradient around the new centre; the arc stroke
        // width stays unchanged.
        this.circleWidth = circleWidth
        circleCenter = this.circleWidth / 2 //圆心坐标为view的一半

        if (unSelectedRoundWidth > circleCenter) { //如果默认画笔宽度大于view一半
            unSelectedRoundWidth = circleCenter.toFloat()
        }
        setRoundWidth(unSelectedRoundWidth) //设置圆环宽度
        sweepGradient = SweepGradient(
            (this.circleWidth / 2).toFloat(),
            (this.circleWidth / 2).toFloat(),
            colors,
            null
        ) //设置圆弧渐变色范围
        val matrix = Matrix() //着色器渲染矩阵
        // Rotating by -90 degrees about the centre moves the gradient's start from 3 o'clock to 12
        // o'clock, which matches the arcs' starting point near the top in onDraw.
        matrix.setRotate(
            -90f,
            this.circleWidth / 2.toFloat(),
            this.circleWidth / 2.toFloat()
        ) //设置渲染的角度中心
        sweepGradient?.setLocalMatrix(matrix) //设置sweepGradient变量矩阵
        paintArc?.shader = sweepGradient
    }

    /**
     * 初始化圆弧着色器
     */
    private fun sweepGradientInit() {
        sweepGradient = SweepGradient(
            (circleWidth / 2).toFloat(),
            (circleWidth / 2).toFloat(),
            colors,
            null
        ) //设置圆弧渐变色范围
        val matrix = Matrix() //着色器渲染矩阵
        matrix.setRotate(
            -90f,
            circleWidth / 2.toFloat(),
            circleWidth / 2.toFloat()
        ) //设置渲染的角度中心
        sweepGradient?.setLocalMatrix(matrix) //设置sweepGradient变量矩阵
    }

    /**
     * This must run before onDraw, which dereferences paint, paintInGround, paintArc and oval with
     * !!; it uses the current circleWidth and stroke widths, so those must be set first.
     */
    fun initView() {
        circleCenter = circleWidth / 2     //圆心坐标为view的一半
        radius = (circleCenter - unSelectedRoundWidth / 2).toInt() //设置圆环半径
        sweepGradientInit()
        paint = Paint() //创建画笔
        paint!!.strokeWidth = unSelectedRoundWidth //设置画笔宽度
        paint!!.color = roundBackgroundColor        //设置圆环背景颜色
        paint!!.style = Paint.Style.STROKE //设置画笔类型，STROKE为不填充，即画空心圆，FILL为实心圆
        paint!!.isAntiAlias = true                      //反锯齿

        paintInGround = Paint() //创建画笔
        paintInGround!!.style = Paint.Style.FILL //设置画笔类型，STROKE为不填充，即画空心圆，FILL为实心圆
        paintInGround!!.color = inRoundBackgroundColor        //设置圆环里面背景颜色
        paintInGround!!.isAntiAlias = true                      //反锯齿

        paintArc = Paint()
        paintArc!!.strokeCap = Paint.Cap.ROUND //圆弧笔头为圆滑形
        paintArc!!.style = Paint.Style.STROKE
        paintArc!!.shader = sweepGradient         //设置圆弧着色器为sweepGradient
        paintArc!!.strokeWidth = selectedRoundWidth
        paintArc!!.isAntiAlias = true
        oval = RectF(
            circleCenter - radius.toFloat(),
            circleCenter - radius.toFloat(), circleCenter + radius.toFloat(),
            circleCenter + radius.toFloat()
        ) //用于定义的圆弧的形状和大小的界限
    }


    override fun onDraw(canvas: Canvas) {          //重写onDraw函数
        super.onDraw(canvas)

        // With FILL style and a full 360-degree sweep, this paints a solid disc inside the oval as
        // the inner background.
        canvas.drawArc(
            oval!!,
            0f,
            360f,
            false,
            paintInGround!!
        )

        // A negative sweep runs counter-clockwise from the top, so the background ring covers only
        // the unfilled share: progress 60 gives -40 * 3.6 = -144 degrees.
        val drawProgress = -(100 - progress) //画灰色进度时加负号，变为从后面画
        val progress1 = drawProgress * 3.6
        canvas.drawArc(
            oval!!, -90f, progress1.toFloat(), false,
            paint!!
        )

        //起始角度偏移getDpValue(3)
        val progress2 = progress * 3.6
        // The progress arc starts getDpValue(3) degrees clockwise of the top (-87 degrees at a
        // ratio of 1) and sweeps progress * 3.6 degrees, which is 216 for a progress of 60.
        canvas.drawArc(
            oval!!, -(90f - getDpValue(3)), progress2.toFloat(), false,
            paintArc!!
        )
    }

    /**
     * 设置圆弧进度
     */
    @Synchronized
    fun setProgress(p: Float) {
        // postInvalidate schedules the redraw on the UI thread, so this can be called from a
        // background thread.
        progress = p
        postInvalidate()
    }


    init {  //在构造函数中获取自定义属性
        // Runs after every property initializer above, including the injected mScreenManager that
        // getDpValue needs, because Kotlin runs initializers and init blocks in declaration order.
        val mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularRing)
        maxColorNumber = mTypedArray.getInt(5, 40)

        // Integer attributes pass through getDpValue: position 10 is the ring width (default 90),
        // 7 the background stroke (default 3) and 6 the progress stroke (default 10).
        circleWidth = getDpValue(mTypedArray.getInteger(10, 90)) //默认宽度是90

        //圆环背景颜色、圆环里面背景颜色、文字颜色、圆环宽度
        roundBackgroundColor =
            mTypedArray.getColor(12, -0x222223)
        inRoundBackgroundColor =
            mTypedArray.getColor(11, Color.parseColor("#29304A"))

        textColor = mTypedArray.getColor(8, -0x666667)
        unSelectedRoundWidth =
            getDpValue(mTypedArray.getInteger(7, 3)).toFloat() //默认为3
        selectedRoundWidth =
            getDpValue(mTypedArray.getInteger(6, 10)).toFloat() //默认为10

        colors[0] = mTypedArray.getColor(0, -0xb9c7)
        colors[1] = mTypedArray.getColor(1, -0x322aed)
        colors[2] = mTypedArray.getColor(2, -0xc320a1)

        initView()                 //自定义View初始化函数

        mTypedArray.recycle() //注意回收
    }
}
