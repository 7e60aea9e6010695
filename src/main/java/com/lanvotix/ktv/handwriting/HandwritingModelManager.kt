/*
 * Tracks, per language tag, whether the ML Kit Digital Ink model is ready, downloads it on request
 * and reports each change to registered listeners. check() and downloadOne() both build a model
 * with createModel() and ask RemoteModelManager whether it is already on the device. Both record
 * the result through update(), which writes the shared states map and then calls every listener.
 * pendingChecks links the two: a download requested while a check's query runs is held back and
 * started when that query returns. While a real download runs, a delayed task on the main looper
 * turns a still-Downloading state into Failed after three minutes.
 */
package com.lanvotix.ktv.handwriting

import android.os.Handler
import android.os.Looper
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeoutException

object HandwritingModelManager {

    /**
     * Failed carries the exception from model creation, the availability query, the download or
     * the timeout; Downloading is also set while check() waits for its query.
     */
    sealed interface State {
        object NotDownloaded : State
        object Downloading : State
        object Ready : State
        data class Failed(val error: Exception) : State
    }

    /**
     * Called synchronously from update() and check() on the thread they run on; the task callbacks
     * in this object are registered without an executor, so they arrive on the main thread.
     */
    fun interface Listener {
        fun onStateChanged(languageTag: String, state: State)
    }

    /**
     * 180,000 ms is three minutes, the limit named in the timeout message.
     */
    private const val MODEL_DOWNLOAD_TIMEOUT_MS = 180_000L

    private val remoteModelManager = RemoteModelManager.getInstance()
    private val states = ConcurrentHashMap<String, State>()
    private val listeners = CopyOnWriteArraySet<Listener>()
    /**
     * Holds at most one pending timeout Runnable per tag, kept so it can be removed from
     * mainHandler.
     */
    private val timeoutTasks = ConcurrentHashMap<String, Runnable>()
    /** Tags whose availability query from check() is running; true once a download was requested. */
    private val pendingChecks = ConcurrentHashMap<String, Boolean>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * A tag that was never checked or downloaded reads as NotDownloaded.
     */
    fun state(languageTag: String): State = states[languageTag] ?: State.NotDownloaded

    fun check(languageTag: String) {
        val current = states[languageTag]
        // A running query or download is not restarted; listeners just receive the current state
        // again.
        if (current === State.Downloading) {
            notify(languageTag, current)
            return
        }

        val model = try {
            createModel(languageTag)
        } catch (e: Exception) {
            update(languageTag, State.Failed(e))
            return
        }

        // Registered before the query starts, so a downloadOne() call made meanwhile can see that
        // this check is in flight.
        pendingChecks[languageTag] = false
        update(languageTag, State.Downloading)
        remoteModelManager.isModelDownloaded(model)
            .addOnSuccessListener { downloaded ->
                update(languageTag, if (downloaded) State.Ready else State.NotDownloaded)
                // remove() returns true only if downloadOne() marked the entry meanwhile; the
                // deferred download then runs against the state just set, so a model found Ready
                // is skipped.
                if (pendingChecks.remove(languageTag) == true) downloadOne(languageTag)
            }
            .addOnFailureListener {
                update(languageTag, State.Failed(it))
                if (pendingChecks.remove(languageTag) == true) downloadOne(languageTag)
            }
    }

    fun download(vararg languageTags: String) {
        // distinct() keeps one call per tag, so download("en", "en", "ja") runs downloadOne twice.
        require(languageTags.isNotEmpty()) { "At least one language tag is required" }
        languageTags.distinct().forEach(::downloadOne)
    }

    @Throws(MlKitException::class, IllegalArgumentException::class)
    fun createModel(languageTag: String): DigitalInkRecognitionModel {
        // fromLanguageTag gives null for a tag with no model, and that becomes
        // IllegalArgumentException; check() and downloadOne() catch it and store Failed.
        val identifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag)
            ?: throw IllegalArgumentException("No Digital Ink model for language tag: $languageTag")
        return DigitalInkRecognitionModel.builder(identifier).build()
    }

    private fun downloadOne(languageTag: String) {
        // If check() has an entry for this tag, replace() flips it to true and the download waits
        // for that check's callback; with no entry, replace() stores nothing and returns null.
        if (pendingChecks.replace(languageTag, true) != null) return
        // Stops a second download for a tag already downloading or ready; NotDownloaded and Failed
        // go on.
        if (states[languageTag] === State.Downloading || states[languageTag] === State.Ready) return

        val model = try {
            createModel(languageTag)
        } catch (e: Exception) {
            update(languageTag, State.Failed(e))
            return
        }

        remoteModelManager.isModelDownloaded(model)
            .addOnSuccessListener { downloaded ->
                if (downloaded) {
                    update(languageTag, State.Ready)
                    return@addOnSuccessListener
                }

                // The state is set before the timer starts, so the timeout's Downloading test
                // matches this download.
                update(languageTag, State.Downloading)
                startTimeout(languageTag)
                remoteModelManager.download(model, DownloadConditions.Builder().build())
                    .addOnSuccessListener {
                        cancelTimeout(languageTag)
                        update(languageTag, State.Ready)
                    }
                    .addOnFailureListener {
                        cancelTimeout(languageTag)
                        update(languageTag, State.Failed(it))
                    }
            }
            .addOnFailureListener { update(languageTag, State.Failed(it)) }
    }

    private fun startTimeout(languageTag: String) {
        // Replacing any earlier timer keeps a single timer per tag.
        cancelTimeout(languageTag)
        val runnable = Runnable {
            timeoutTasks.remove(languageTag)
            // A download that already ended has changed the state, so the timeout leaves it alone;
            // a download finishing after the timeout still sets Ready or Failed.
            if (states[languageTag] === State.Downloading) {
                update(
                    languageTag,
                    State.Failed(
                        TimeoutException("模型 $languageTag 下载超过 3 分钟仍未完成")
                    )
                )
            }
        }
        timeoutTasks[languageTag] = runnable
        mainHandler.postDelayed(runnable, MODEL_DOWNLOAD_TIMEOUT_MS)
    }

    private fun cancelTimeout(languageTag: String) {
        timeoutTasks.remove(languageTag)?.let(mainHandler::removeCallbacks)
    }

    private fun update(languageTag: String, state: State) {
        // The state is stored before listeners run, so a listener calling state() sees the new
        // value.
        states[languageTag] = state
        notify(languageTag, state)
    }

    private fun notify(languageTag: String, state: State) {
        listeners.forEach { it.onStateChanged(languageTag, state) }
    }
}
