/*
 * A handwriting panel that pairs a HandwritingSurfaceView with a scrollable bar of square
 * candidate buttons, placed above it or to its left. Recognition results come in through the
 * surface view's listener, are stored whole, shown up to maxCandidateCount and passed to
 * onCandidateClickListener. Tapping a button reports that candidate and clears the strokes but
 * keeps the bar. Changing the position rebuilds the bar from scratch, while the count, text size
 * and color setters only redraw it. initialize and close forward language tags and shutdown to the
 * surface view.
 */
package com.lanvotix.ktv.handwriting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.lanvotix.ktv.R
import com.lanvotix.ktv.utils.HAND_WRITE_CANDIDATE_BAR_SIZE
import com.lanvotix.ktv.utils.HAND_WRITE_CANDIDATE_END
import com.lanvotix.ktv.utils.HAND_WRITE_CANDIDATE_HORIZONTAL_PADDING
import com.lanvotix.ktv.utils.HAND_WRITE_CANDIDATE_SPACING
import kotlin.math.ceil
import kotlin.math.max

class CandidateInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * onRecognitionResult gets the full list, not cut to maxCandidateCount; onCandidateClick gets
     * the tapped text and its position among the shown buttons.
     */
    interface OnCandidateClickListener {
        fun onRecognitionResult(items: List<String>)
        fun onCandidateClick(candidate: String, index: Int)
    }



    /**
     * Found in init before the styled attributes are applied, because the stroke properties below
     * read and write through it.
     */
    val handwritingView: HandwritingSurfaceView

    /**
     * Re-renders the stored list, so raising it from 5 to 8 shows more of the last result without
     * new recognition; 0 or less throws.
     */
    var maxCandidateCount: Int = DEFAULT_MAX_CANDIDATE_COUNT
        set(value) {
            if (value <= 0) {
                throw IllegalArgumentException("maxCandidateCount must be greater than 0")
            }
            field = value
            renderCandidates()
        }

    /**
     * Applies to the host frame and the scroll view, each only once it exists; during init only
     * the host has been found.
     */
    var candidateBarVisible: Boolean = true
        set(value) {
            field = value
            if (::candidateScrollView.isInitialized) {
                candidateScrollView.visibility = if (value) View.VISIBLE else View.GONE
            }
            if (::candidateScrollHost.isInitialized) {
                candidateScrollHost.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * Held in pixels; the default is 18 sp scaled by the current font scale. The negated
     * comparison also rejects NaN.
     */
    var candidateTextSize: Float = sp(DEFAULT_CANDIDATE_TEXT_SIZE_SP)
        set(value) {
            if (!(value > 0f)) {
                throw IllegalArgumentException("candidateTextSize must be greater than 0")
            }
            field = value
            renderCandidates()
        }

    var candidateTextColor: Int = DEFAULT_CANDIDATE_TEXT_COLOR
        set(value) {
            field = value
            renderCandidates()
        }

    var onCandidateClickListener: OnCandidateClickListener? = null

    /**
     * An unchanged value returns early without a rebuild; otherwise the layout and bar are rebuilt
     * once the host frame exists.
     */
    var candidatePosition: Int = CANDIDATE_POSITION_TOP
        set(value) {
            if (value != CANDIDATE_POSITION_TOP && value != CANDIDATE_POSITION_LEFT) {
                throw IllegalArgumentException("candidatePosition must be CANDIDATE_POSITION_TOP or CANDIDATE_POSITION_LEFT")
            }
            if (field == value) {
                return
            }
            field = value
            if (::candidateScrollHost.isInitialized) {
                updateCandidatePosition()
            }
        }
    /**
     * Has no field of its own: it reads and writes the surface view's stroke width, rejecting
     * zero, negative and NaN values.
     */
    var handwritingStrokeWidth: Float
        get() = handwritingView.strokeWidth
        set(value) {
            if (!(value > 0f)) {
                throw IllegalArgumentException("handwritingStrokeWidth must be greater than 0")
            }
            handwritingView.strokeWidth = value
        }

    var handwritingStrokeColor: Int
        get() = handwritingView.strokeColor
        set(value) {
            handwritingView.strokeColor = value
        }

    /**
     * Full list from the last setCandidates; only renderCandidates trims it to maxCandidateCount.
     */
    private var candidates: List<String> = emptyList()

    /**
     * The host comes from the layout, but the scroll view and container are built by
     * updateCandidatePosition, so setters that run earlier check isInitialized.
     */
    private lateinit var candidateScrollHost: FrameLayout
    private lateinit var candidateScrollView: View
    private lateinit var candidateContainer: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_candidate_input, this, true)
        candidateScrollHost = findViewById(R.id.candidate_scroll_host)
        handwritingView = findViewById(R.id.handwriting_view)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CandidateInputView, defStyleAttr, 0)
        // A non-positive attribute is raised to 1 here instead of letting the setter throw.
        maxCandidateCount = typedArray.getInt(
            R.styleable.CandidateInputView_hwc_max_candidate_count,
            DEFAULT_MAX_CANDIDATE_COUNT
        ).coerceAtLeast(1)
        candidateBarVisible = typedArray.getBoolean(R.styleable.CandidateInputView_hwc_visible, true)
        candidateTextSize = typedArray.getDimension(
            R.styleable.CandidateInputView_hwc_candidate_text_size,
            sp(DEFAULT_CANDIDATE_TEXT_SIZE_SP)
        )
        candidateTextColor = typedArray.getColor(
            R.styleable.CandidateInputView_hwc_candidate_text_color,
            DEFAULT_CANDIDATE_TEXT_COLOR
        )
        // Any attribute value other than 0 or 1 makes the setter throw.
        candidatePosition = typedArray.getInt(
            R.styleable.CandidateInputView_hwc_candidate_position,
            CANDIDATE_POSITION_TOP
        )
        handwritingStrokeWidth = typedArray.getDimension(
            R.styleable.CandidateInputView_hwc_stroke_width,
            dpFloat(DEFAULT_STROKE_WIDTH_DP)
        )
        handwritingStrokeColor = typedArray.getColor(
            R.styleable.CandidateInputView_hwc_stroke_color,
            Color.BLACK
        )
        typedArray.recycle()
        // Needed because the position setter skips the rebuild when the attribute keeps the
        // default top value; this creates the container that earlier setters could not render
        // into.
        updateCandidatePosition()
        // Only recognition results change the view; download, ready and error events are just
        // logged.
        handwritingView.listener = object : HandwritingSurfaceView.Listener {
            override fun onModelDownloadStarted(languageTag: String) {
                Log.d("log_hand_writing","模型 $languageTag 下载中…")
            }

            override fun onModelReady(languageTag: String) {
                Log.d("log_hand_writing","模型 $languageTag 已就绪，请在右侧手写")
            }

            override fun onModelDownloadFailed(languageTag: String, error: Exception) {
                Log.d("log_hand_writing","模型 $languageTag 下载失败")
            }

            override fun onRecognitionResult(result: HandwritingSurfaceView.Recognition) {
                // Stored and shown before the host is told, so the bar is already current inside
                // the callback.
                setCandidates(result.candidates)
                onCandidateClickListener?.onRecognitionResult(result.candidates)
                Log.d("log_hand_writing","识别结果： ${result.candidates.joinToString(",")} 下载失败")
            }

            override fun onError(languageTag: String, error: Exception) {
                Log.d("log_hand_writing",error.message?: "识别失败")
            }
        }

    }

    fun initialize(vararg languageTags: String) {
        handwritingView.initialize(*languageTags)
    }

    /**
     * Always wipes the strokes; pass false to keep the current buttons, as a candidate tap does.
     */
    fun clear(isClearCandidates: Boolean = true) {
        handwritingView.clear()
        if (isClearCandidates) {
            setCandidates(emptyList())
        }
    }

    fun close() {
        handwritingView.close()
    }

    fun setCandidates(items: List<String>) {
        this.candidates = items
        renderCandidates()
    }

    /**
     * Does nothing until updateCandidatePosition has made the container. Rebuilds every button: 8
     * candidates with a limit of 5 give buttons for indexes 0 to 4.
     */
    private fun renderCandidates() {
        if (!::candidateContainer.isInitialized) {
            return
        }

        candidateContainer.removeAllViews()
        candidates.take(maxCandidateCount).forEachIndexed { index, candidate ->
            candidateContainer.addView(createCandidateView(candidate, index))
        }
        // Posted so that scrolling back to the start happens after the new buttons are laid out.
        candidateScrollView.post {
            when (candidateScrollView) {
                is HorizontalScrollView -> (candidateScrollView as HorizontalScrollView).scrollTo(0, 0)
                is ScrollView -> (candidateScrollView as ScrollView).scrollTo(0, 0)
            }
        }
    }

    /**
     * Left gives the bar a fixed width of dp(HAND_WRITE_CANDIDATE_BAR_SIZE) at full height in a
     * horizontal root; top gives it that height at full width in a vertical root.
     */
    private fun updateCandidatePosition() {
        val isLeftCandidatePosition = candidatePosition == CANDIDATE_POSITION_LEFT
        orientation = if (isLeftCandidatePosition) HORIZONTAL else VERTICAL
        candidateScrollHost.layoutParams = LayoutParams(
            if (isLeftCandidatePosition) dp(HAND_WRITE_CANDIDATE_BAR_SIZE) else LayoutParams.MATCH_PARENT,
            if (isLeftCandidatePosition) LayoutParams.MATCH_PARENT else dp(HAND_WRITE_CANDIDATE_BAR_SIZE)
        )

        // Zero size on the main axis with weight 1 lets the writing area take all space the bar
        // leaves, with a spacing margin on the side facing the bar.
        handwritingView.layoutParams = LayoutParams(
            if (isLeftCandidatePosition) 0 else LayoutParams.MATCH_PARENT,
            if (isLeftCandidatePosition) LayoutParams.MATCH_PARENT else 0,
            1f
        ).apply {
            val spacing = dp(HAND_WRITE_CANDIDATE_SPACING)
            if (isLeftCandidatePosition) {
                marginStart = spacing
            } else {
                topMargin = spacing
            }
        }

        // A new container and scroll view replace the old ones on each call, stacking buttons
        // vertically in a ScrollView for left and horizontally in a HorizontalScrollView for top.
        candidateContainer = LinearLayout(context).apply {
            orientation = if (isLeftCandidatePosition) VERTICAL else HORIZONTAL
            gravity =
                if (isLeftCandidatePosition) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
            layoutParams = if (isLeftCandidatePosition) {
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        candidateScrollView = if (isLeftCandidatePosition) {
            ScrollView(context).apply {
                id = R.id.candidate_scroll_view
                isFillViewport = true
                isVerticalScrollBarEnabled = false
                addView(candidateContainer)
            }
        } else {
            HorizontalScrollView(context).apply {
                id = R.id.candidate_scroll_view
                isFillViewport = true
                isHorizontalScrollBarEnabled = false
                addView(candidateContainer)
            }
        }

        candidateScrollHost.removeAllViews()
        candidateScrollHost.addView(
            candidateScrollView,
            FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // The candidateBarVisible setter sets both the host and the scroll view.
        candidateScrollHost.visibility = if(candidateBarVisible) VISIBLE  else  GONE
        // The new container starts empty, so the stored candidates are drawn again.
        renderCandidates()
    }

    private fun createCandidateView(candidate: String, index: Int): TextView {
        return TextView(context).apply {
            text = candidate
            setTextSize(TypedValue.COMPLEX_UNIT_PX, candidateTextSize)
            setTextColor(candidateTextColor)
            includeFontPadding = false
            gravity = Gravity.CENTER
            background = AppCompatResources.getDrawable(context, R.drawable.bg_candidate_item)
            val textWidth = paint.measureText(candidate).let(::ceil).toInt()
            // The side is the larger of text width and line height, plus twice the padding
            // constant: text 40 px wide with a 25 px line and 12 px of padding gives a 52 x 52 px
            // square.
            val size =
                max(textWidth, ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()) + dp(
                    HAND_WRITE_CANDIDATE_HORIZONTAL_PADDING * 2
                )
            setPadding(dp(0), dp(2), dp(0), dp(0))
            layoutParams = LayoutParams(size, size).apply {

                // The gap after each button goes below it in the vertical left bar and after its
                // end in the horizontal top bar.
                if (candidatePosition == CANDIDATE_POSITION_LEFT) {
                    bottomMargin = dp(HAND_WRITE_CANDIDATE_END)
                } else {
                    marginEnd = dp(HAND_WRITE_CANDIDATE_END)
                }
            }
            // Reports the text and its index among the shown buttons, then clears the strokes but
            // keeps the buttons.
            setOnClickListener {
                onCandidateClickListener?.onCandidateClick(candidate, index)
                clear(isClearCandidates = false)
            }
        }
    }

    /**
     * Rounds to the nearest pixel for non-negative input: 3 dp at density 2.75 is 8.25 plus 0.5,
     * truncated to 8.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Left unrounded for stroke widths kept as Float.
     */
    private fun dpFloat(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    /**
     * Unlike dp, follows the user's font scale.
     */
    private fun sp(value: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value,
            resources.displayMetrics
        )
    }

    /**
     * The candidatePosition setter accepts only the values 0 and 1; the default text color is a
     * fully opaque ARGB value.
     */
    private companion object {
        const val CANDIDATE_POSITION_TOP = 0
        const val CANDIDATE_POSITION_LEFT = 1
        const val DEFAULT_MAX_CANDIDATE_COUNT = 5
        const val DEFAULT_CANDIDATE_TEXT_SIZE_SP = 18f
        const val DEFAULT_CANDIDATE_TEXT_COLOR = 0xFF17212B.toInt()
        const val DEFAULT_STROKE_WIDTH_DP = 4f
    }
}
