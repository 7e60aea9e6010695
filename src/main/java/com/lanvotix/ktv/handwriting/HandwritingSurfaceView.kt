/*
 * Captures finger strokes on a SurfaceView, paints them on a dedicated render thread, and sends
 * the collected ink to ML Kit digital ink recognizers, one per language tag. Touch handling
 * appends to the shared strokes and paths lists under drawingLock, then calls requestRender to
 * wake the render loop. That loop copies the paths and draws them, adding a loading overlay while
 * any tag sits in downloadingLanguages. initialize must run before recognize: it creates a model
 * and recognizer per tag and asks HandwritingModelManager to check it, and modelStateListener then
 * moves tags between the downloading and ready sets. inkVersion lets late recognition results for
 * changed ink be dropped.
 */
package com.lanvotix.ktv.handwriting

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.Toast
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import com.google.mlkit.vision.digitalink.Ink
import com.google.mlkit.vision.digitalink.RecognitionContext
import com.google.mlkit.vision.digitalink.WritingArea
import java.util.concurrent.ConcurrentHashMap

/**
 * Registers itself as the holder callback and as a model manager listener at construction; frames
 * are only drawn between surfaceCreated and surfaceDestroyed.
 */
class HandwritingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    /**
     * Every method defaults to a no-op, so callers override only the events they need.
     */
    interface Listener {
        fun onModelReady(languageTag: String) = Unit
        fun onModelDownloadStarted(languageTag: String) = Unit
        fun onModelDownloadFailed(languageTag: String, error: Exception) = Unit
        fun onRecognitionResult(result: Recognition) = Unit
        fun onError(languageTag: String, error: Exception) = Unit
    }

    data class Recognition(
        val languageTag: String,
        val candidates: List<String>
    ) {
        /**
         * The first candidate, or an empty string when the recognizer returned none.
         */
        val text: String get() = candidates.firstOrNull().orEmpty()
    }

    var listener: Listener? = null

    /**
     * Volatile because drawFrame reads it on the render thread; the setter redraws so a change
     * shows at once.
     */
    @Volatile
    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            requestRender()
        }

    /**
     * Read by drawFrame on the render thread each frame, like strokeColor.
     */
    @Volatile
    var strokeWidth: Float = 8f
        set(value) {
            field = value
            requestRender()
        }

    /**
     * When true, ACTION_UP schedules recognition after recognitionDelayMillis; the next
     * ACTION_DOWN cancels a pending run, so writing several strokes quickly gives one recognition
     * at the end.
     */
    var autoRecognize: Boolean = true
    var recognitionDelayMillis: Long = 700L
    /**
     * Passed to the recognizer as the text that comes before the ink.
     */
    var preContext: String = ""
    var activeLanguageTag: String? = null
        set(value) {
            // Only tags already added by initialize can be chosen, so setting an unknown tag
            // throws IllegalArgumentException; null stays allowed, which close relies on.
            require(value == null || value in models) {
                "Language model has not been initialized: $value"
            }
            field = value
        }

    private data class Point(
        val x: Float,
        val y: Float,
        val time: Long
    )

    /**
     * Holds the timestamped points sent for recognition, while the matching Path holds the drawn
     * geometry; both are added in ACTION_DOWN and removed together, so the two lists stay paired.
     */
    private data class Stroke(
        val points: MutableList<Point> = mutableListOf()
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = this@HandwritingSurfaceView.strokeWidth
    }
    private val loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokes = mutableListOf<Stroke>()
    private val paths = mutableListOf<Path>()
    /**
     * Its keys define which tags this view has initialized, checked by the activeLanguageTag
     * setter and by modelStateListener.
     */
    private val models = linkedMapOf<String, DigitalInkRecognitionModel>()
    private val recognizers = mutableMapOf<String, DigitalInkRecognizer>()
    private val readyLanguages = mutableSetOf<String>()
    /**
     * A concurrent set because the render thread reads it in drawFrame while other code adds and
     * removes tags.
     */
    private val downloadingLanguages = ConcurrentHashMap.newKeySet<String>()
    /**
     * Guards strokes, paths, the current stroke and path, and the last-point tracking across touch
     * handling, buildInk and drawFrame.
     */
    private val drawingLock = Any()

    private var currentStroke: Stroke? = null
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Incremented on every ink change (down, up, cancel, clear); recognize captures it to detect
     * results for outdated ink.
     */
    private var inkVersion = 0L
    private var currentStrokeHasMoved = false
    private var loadingRotation = 0f

    /**
     * Together with renderSignal this coalesces redraw requests: several requestRender calls
     * before the loop wakes produce a single frame.
     */
    @Volatile
    private var renderRunning = false
    private var renderThread: Thread? = null
    private val renderSignal = Object()
    @Volatile
    private var renderRequested = false

    /**
     * Reads activeLanguageTag when it runs, not when it was scheduled.
     */
    private val autoRecognitionRunnable = Runnable {
        activeLanguageTag?.let { recognize(it) }
    }

    /**
     * Reposts itself every 50 ms, turning the arc 12 degrees each time, so a full turn takes 30
     * frames or 1.5 s; it stops on its own once no tag is downloading.
     */
    private val loadingAnimationRunnable = object : Runnable {
        override fun run() {
            if (downloadingLanguages.isEmpty()) return
            loadingRotation = (loadingRotation + LOADING_ROTATION_STEP) % 360f
            requestRender()
            postDelayed(this, LOADING_FRAME_DELAY_MS)
        }
    }

    /**
     * The manager is shared, so events for tags not initialized here are ignored. A failed tag
     * stays in downloadingLanguages, keeping the overlay up and recognize refusing it.
     */
    private val modelStateListener = HandwritingModelManager.Listener { languageTag, state ->
        if (languageTag !in models) return@Listener
        when (state) {
            HandwritingModelManager.State.Ready -> {
                downloadingLanguages.remove(languageTag)
                readyLanguages.add(languageTag)
                // The animation stops only when no other tag is still downloading.
                if (downloadingLanguages.isEmpty()) {
                    removeCallbacks(loadingAnimationRunnable)
                }
                requestRender()
                listener?.onModelReady(languageTag)
            }
            HandwritingModelManager.State.Downloading,
            HandwritingModelManager.State.NotDownloaded -> {
                readyLanguages.remove(languageTag)
                downloadingLanguages.add(languageTag)
                startLoadingAnimation()
                listener?.onModelDownloadStarted(languageTag)
            }
            is HandwritingModelManager.State.Failed -> {
                readyLanguages.remove(languageTag)
                downloadingLanguages.add(languageTag)
                startLoadingAnimation()
                showDownloadToast("模型 $languageTag 未就绪：${state.error.message ?: "下载失败"}")
                listener?.onModelDownloadFailed(languageTag, state.error)
                listener?.onError(languageTag, state.error)
            }
        }
    }

    /**
     * Makes the render thread follow the surface lifecycle through the SurfaceHolder callbacks.
     */
    init {
        holder.addCallback(this)
        HandwritingModelManager.addListener(modelStateListener)
        isFocusable = true
    }

    fun initialize(vararg languageTags: String) {
        require(languageTags.isNotEmpty()) { "At least one language tag is required" }
        // Re-registers the model listener, which close removes; removing first keeps this view
        // from registering twice.
        HandwritingModelManager.removeListener(modelStateListener)
        HandwritingModelManager.addListener(modelStateListener)
        // Duplicate tags are dropped and tags already present are skipped, so repeat calls only
        // add new languages. A createModel failure is reported through onError and the loop moves
        // on. The first tag added becomes active if none is.
        languageTags.distinct().forEach { languageTag ->
            if (languageTag in models) return@forEach
            val model = try {
                HandwritingModelManager.createModel(languageTag)
            } catch (error: Exception) {
                listener?.onError(languageTag, error)
                return@forEach
            }
            val recognizer = DigitalInkRecognition.getClient(
                DigitalInkRecognizerOptions.builder(model).build()
            )
            models[languageTag] = model
            recognizers[languageTag] = recognizer
            if (activeLanguageTag == null) activeLanguageTag = languageTag
            // Marked downloading before the check, so the overlay shows until the manager reports
            // Ready.
            downloadingLanguages.add(languageTag)
            startLoadingAnimation()
            HandwritingModelManager.check(languageTag)
        }
    }

    fun recognize(languageTag: String = activeLanguageTag.orEmpty()) {
        // With no strokes nothing happens; a tag without a recognizer or not yet ready is reported
        // through onError instead of recognized.
        if (strokes.isEmpty()) return
        val recognizer = recognizers[languageTag]
        if (recognizer == null) {
            listener?.onError(languageTag, IllegalStateException("Model is not initialized"))
            return
        }
        if (!readyLanguages.contains(languageTag)) {
            listener?.onError(languageTag, IllegalStateException("Model is still downloading"))
            return
        }

        // Captured before the ink is built, so a stroke started during recognition makes this
        // result stale.
        val version = inkVersion
        val ink = buildInk()
        // The writing area is the view's current size in pixels, matching the touch coordinates
        // stored in the points.
        val context = RecognitionContext.builder()
            .setWritingArea(WritingArea(width.toFloat(), height.toFloat()))
            .setPreContext(preContext)
            .build()

        recognizer.recognize(ink, context)
            .addOnSuccessListener { result ->
                // Drop results for ink that changed while recognition was running
                if (version != inkVersion) return@addOnSuccessListener
                listener?.onRecognitionResult(
                    Recognition(
                        languageTag = languageTag,
                        candidates = result.candidates.map { candidate ->
                            candidate.text
                        }
                    )
                )
            }
            .addOnFailureListener { error ->
                listener?.onError(languageTag, error)
            }
    }

    fun recognizeAll() {
        // Iterates over a copy, and each ready language gets its own request whose result arrives
        // separately through onRecognitionResult.
        readyLanguages.toList().forEach(::recognize)
    }

    fun clear() {
        // Cancels pending auto-recognition, and the version bump below drops any result already in
        // flight.
        removeCallbacks(autoRecognitionRunnable)
        synchronized(drawingLock) {
            strokes.clear()
            paths.clear()
            currentStroke = null
            currentPath = null
        }
        inkVersion++
        requestRender()
    }

    /**
     * Releases the recognizers and stops listening, but leaves the drawn strokes; recognize then
     * reports an uninitialized model until initialize runs again.
     */
    fun close() {
        removeCallbacks(autoRecognitionRunnable)
        removeCallbacks(loadingAnimationRunnable)
        HandwritingModelManager.removeListener(modelStateListener)
        downloadingLanguages.clear()
        recognizers.values.forEach { it.close() }
        recognizers.clear()
        models.clear()
        readyLanguages.clear()
        activeLanguageTag = null
    }

    /**
     * Returns true for down, move, up and cancel so the view keeps receiving the gesture; other
     * actions return false without a redraw.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventTime = event.eventTime
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from taking the gesture mid-stroke.
                parent?.requestDisallowInterceptTouchEvent(true)
                removeCallbacks(autoRecognitionRunnable)
                inkVersion++
                synchronized(drawingLock) {
                    val stroke = Stroke()
                    strokes.add(stroke)
                    currentStroke = stroke

                    val path = Path()
                    path.moveTo(event.x, event.y)
                    paths.add(path)
                    currentPath = path
                    lastX = event.x
                    lastY = event.y
                    currentStrokeHasMoved = false
                    // The first point bypasses the distance filter, so every stroke has at least
                    // one ink point.
                    addInkPoint(event.x, event.y, eventTime)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                synchronized(drawingLock) {
                    // Replays the samples batched into this MOVE event in order, so fast strokes
                    // keep their detail.
                    for (index in 0 until event.historySize) {
                        addPathPoint(
                            event.getHistoricalX(index),
                            event.getHistoricalY(index),
                            event.getHistoricalEventTime(index)
                        )
                    }
                    addPathPoint(event.x, event.y, eventTime)
                }
            }

            MotionEvent.ACTION_UP -> {
                synchronized(drawingLock) {
                    addPathPoint(event.x, event.y, eventTime)
                    // A tap without movement still needs a tiny segment to be drawn as a dot
                    if (!currentStrokeHasMoved) {
                        currentPath?.lineTo(event.x + 0.01f, event.y + 0.01f)
                    }
                    currentStroke = null
                    currentPath = null
                }
                // Bumped again so a recognition started while this stroke was being drawn is
                // discarded.
                inkVersion++
                parent?.requestDisallowInterceptTouchEvent(false)
                if (autoRecognize) {
                    postDelayed(autoRecognitionRunnable, recognitionDelayMillis)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                synchronized(drawingLock) {
                    // A cancelled gesture discards the unfinished stroke from both ink and
                    // drawing.
                    currentStroke?.let { strokes.remove(it) }
                    currentPath?.let { paths.remove(it) }
                    currentStroke = null
                    currentPath = null
                }
                inkVersion++
                parent?.requestDisallowInterceptTouchEvent(false)
            }

            else -> return false
        }
        requestRender()
        return true
    }

    private fun addInkPoint(x: Float, y: Float, time: Long) {
        currentStroke?.points?.add(Point(x, y, time))
    }

    /**
     * Drops points within 1.5 px of the last accepted one (2.25 squared): from (10,10), (11,11)
     * gives 2 and is skipped, while (11,12) gives 5 and is kept. lastX and lastY only move on
     * accepted points, so slow drift builds up until it passes the threshold.
     */
    private fun addPathPoint(x: Float, y: Float, time: Long) {
        val deltaX = x - lastX
        val deltaY = y - lastY
        if (deltaX * deltaX + deltaY * deltaY < MIN_POINT_DISTANCE_SQUARED) return

        addInkPoint(x, y, time)
        currentPath?.lineTo(x, y)
        lastX = x
        lastY = y
        currentStrokeHasMoved = true
    }

    /**
     * Copies the points under the lock so a touch event cannot change a stroke mid-copy; strokes
     * with no points are left out.
     */
    private fun buildInk(): Ink {
        val inkBuilder = Ink.builder()
        synchronized(drawingLock) {
            strokes.filter { it.points.isNotEmpty() }.forEach { handwritingStroke ->
                val strokeBuilder = Ink.Stroke.builder()
                handwritingStroke.points.forEach { point ->
                    strokeBuilder.addPoint(Ink.Point.create(point.x, point.y, point.time))
                }
                inkBuilder.addStroke(strokeBuilder.build())
            }
        }
        return inkBuilder.build()
    }

    private fun requestRender() {
        synchronized(renderSignal) {
            renderRequested = true
            renderSignal.notifyAll()
        }
    }

    /**
     * The flag is cleared before drawFrame, so a request made while a frame is being drawn
     * triggers one more frame.
     */
    private fun renderLoop() {
        while (renderRunning) {
            synchronized(renderSignal) {
                while (renderRunning && !renderRequested) {
                    renderSignal.wait()
                }
                renderRequested = false
            }
            if (renderRunning) drawFrame()
        }
    }

    private fun drawFrame() {
        if (!holder.surface.isValid) return

        var canvas = null as Canvas?
        try {
            canvas = holder.lockCanvas()
            if (canvas == null) return
            canvas.drawColor(Color.WHITE)

            // Paths are copied under the lock and drawn outside it, so touch handling is not
            // blocked while the canvas is painted.
            val pathsSnapshot = synchronized(drawingLock) {
                paths.map(::Path)
            }
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth
            pathsSnapshot.forEach { canvas.drawPath(it, paint) }

            if (downloadingLanguages.isNotEmpty()) drawLoading(canvas)
        } finally {
            // Posting in finally returns the canvas to the surface even if drawing throws.
            canvas?.let { holder.unlockCanvasAndPost(it) }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Guards against starting a second render thread while one is running.
        if (renderRunning) return
        renderRunning = true
        renderThread = Thread(::renderLoop, "handwriting-render").also { it.start() }
        requestRender()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        requestRender()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clearing the flag and notifying lets the loop leave its wait; join waits at most 500 ms
        // for it to finish.
        renderRunning = false
        synchronized(renderSignal) { renderSignal.notifyAll() }
        renderThread?.join(500L)
        renderThread = null
    }

    private fun startLoadingAnimation() {
        // Removing first keeps only one chain of animation frames running.
        removeCallbacks(loadingAnimationRunnable)
        post(loadingAnimationRunnable)
    }

    /**
     * Sizes are in dp: at density 2 the arc radius is 48 px and its width 8 px, and the text
     * baseline sits 48 + 64 = 112 px below the centre. The arc spans 270 degrees starting at
     * loadingRotation.
     */
    private fun drawLoading(canvas: Canvas) {
        loadingPaint.style = Paint.Style.FILL
        loadingPaint.color = LOADING_MASK_COLOR
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), loadingPaint)

        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f
        val radius = 24f * resources.displayMetrics.density

        loadingPaint.style = Paint.Style.STROKE
        loadingPaint.strokeWidth = 4f * resources.displayMetrics.density
        loadingPaint.strokeCap = Paint.Cap.ROUND
        loadingPaint.color = LOADING_COLOR
        canvas.drawArc(
            RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
            ),
            loadingRotation,
            270f,
            false,
            loadingPaint
        )

        loadingPaint.style = Paint.Style.FILL
        loadingPaint.textAlign = Paint.Align.CENTER
        loadingPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            resources.displayMetrics
        )
        loadingPaint.color = Color.DKGRAY
        canvas.drawText("手写模型下载中…", centerX, centerY + radius + 32f * resources.displayMetrics.density, loadingPaint)
    }

    private fun showDownloadToast(message: String) {
        // Posted so the toast is shown on the view's thread whichever thread reports the failure.
        post {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    private companion object {
        const val LOADING_FRAME_DELAY_MS = 50L
        const val LOADING_ROTATION_STEP = 12f
        const val LOADING_MASK_COLOR = 0xE6FFFFFF.toInt()
        const val LOADING_COLOR = 0xFF3F7CDC.toInt()
        const val MIN_POINT_DISTANCE_SQUARED = 2.25f
    }
}
