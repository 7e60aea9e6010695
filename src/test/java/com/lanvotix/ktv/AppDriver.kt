/*
 * Kotlin test helpers that do the Android system's part for the app under Robolectric. They
 * advance the main looper, start the activities, services and content providers the app asked for,
 * and clear JVM-wide state between tests. runUntil is the wait every other helper builds on.
 * launchUntil starts the stub server and providers, then follows started activities from
 * SplashActivity, while find, click and type reach the screen through the window's view tree.
 * Tests call launchUntil or launchHome first and reset from @After.
 */
package com.lanvotix.ktv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dorrenor.base.BaseConstants
import com.lanvotix.ktv.services.WebSocketService
import org.junit.Assert.assertTrue
import stubs.server.StubServer
import java.time.Duration

/** Does the host's part for the tests and the start: runs the main looper and starts the activities the app asks for. */
object AppDriver {
    /**
     * Ends what one test's app left running in this JVM: Koin (ApplicationManager starts it once per
     * app), the EventBus subscribers its activities and services left registered (the bus outlives
     * the app here, as a process would not) and the stub server's kept state. Call it from each test
     * class's @After.
     */
    fun reset() {
        org.koin.core.context.stopKoin()
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        // typesBySubscriber is private to EventBus; reflection gives the map keyed by every
        // registered subscriber.
        val subscribers = org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("typesBySubscriber")
            .apply { isAccessible = true }.get(bus) as Map<*, *>
        // The keys are copied first, because unregister removes entries from the map being walked.
        subscribers.keys.toList().forEach { bus.unregister(it) }
        StubServer.reset()
    }

    /** Runs the main looper (and the clock) until [done] holds or [timeoutMs] of real time pass. */
    fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        // The deadline is real time. The looper's clock, advanced 100 ms per pass, runs apart from
        // it.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The short real sleep lets background threads make progress between passes.
            Thread.sleep(10)
        }
        // One last check after the deadline, so a condition met during the final pass still
        // counts.
        return done()
    }

    /** Starts, as the system would, the next activity the app asked for; null when it asked for none. */
    fun startNext(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume and makes its window visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts the app from its launcher and follows it until an activity of [target] shows. */
    fun <T : Activity> launchUntil(target: Class<T>, timeoutMs: Long = 30_000): T {
        StubServer.start()
        installProviders()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The launch begins at SplashActivity with a launcher intent, as a tap on the icon would.
        var current: Activity = Robolectric.buildActivity(com.lanvotix.ktv.splash.SplashActivity::class.java, launcher).setup().get()
        runUntil(timeoutMs) {
            // Each pass follows at most one pending start. Every started activity becomes current,
            // whatever its type, until one is a target.
            if (!target.isInstance(current)) startNext()?.let { current = it }
            target.isInstance(current)
        }
        // On timeout this throws, naming the activity the app stopped on.
        check(target.isInstance(current)) { "still on ${current.javaClass.name}" }
        return target.cast(current)
    }

    /**
     * Starts the app to its home screen and runs until the start's user-info answer has shown there the VIP
     * prompt (RenewVipDialog) a user who is not VIP gets: the app shows it on the top screen, so a test that
     * leaves home before it comes finds it on its next screen.
     */
    fun launchHome(): MainActivity {
        val main = launchUntil(MainActivity::class.java)
        assertTrue("the start's VIP prompt", runUntil { main.supportFragmentManager.findFragmentByTag("RenewVipDialog")?.view != null })
        return main
    }

    /** Creates the manifest's content providers, as the system does when the process starts (Robolectric doesn't). */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // GET_PROVIDERS fills info.providers from the manifest; the list is null when there are
        // none.
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
        @Suppress("UNCHECKED_CAST")
        info.providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it) }
    }

    /** Runs until the start's exit topics have come (MainActivity.cBackExitDataList): the exit dialog binds them only as it shows. */
    fun awaitExitTopics(main: MainActivity) {
        // The field is private, hence reflection. Its list stays empty until the start's data has
        // arrived.
        val topics = MainActivity::class.java.getDeclaredField("cBackExitDataList").apply { isAccessible = true }
        assertTrue("exit topics", runUntil { (topics.get(main) as List<*>).isNotEmpty() })
    }

    /** The texts a person sees on [activity]. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!v.isShown) return
            // Texts are gathered depth-first in child order; blank ones are left out.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Presses the keys of [text] on the screen's keyboard. */
    fun type(screen: Activity, text: String, keyboard: Int = R.id.tv_key_board) {
        val keys = screen.findViewById<View>(keyboard)
        for (c in text) {
            var key: View? = null
            // Each key is looked up by its exact one-character text among shown TextViews under
            // the keyboard, waiting until one appears.
            val found = AppDriver.runUntil { key = find(keys) { it is TextView && it.isShown && it.text.toString() == "$c" }; key != null }
            assertTrue("key $c", found)
            // The idle after each click lets the screen handle that key before the next one is
            // pressed.
            key!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Runs until the app's 500 ms double-click guard (BaseConstants.isFastDoubleClick: real time since the click it last let through) lets a click through. */
    fun pastClickGuard() {
        val last = BaseConstants::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        // lastClickTime is real time, so idling the looper cannot pass the guard; runUntil's real
        // sleeps do. A click 120 ms ago waits about 380 ms more.
        runUntil { System.currentTimeMillis() - last.getLong(null) >= 500 }
    }

    /** A click on the control (or the part of it that takes clicks) the app's 500 ms double-click guard lets through. */
    fun click(v: View) {
        // Work posted up to 600 ms ahead on the looper's clock runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        pastClickGuard()
        (if (v.hasOnClickListeners()) v else find(v) { it.hasOnClickListeners() } ?: v).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts pending activities until one is a T and returns it. Activities of other types are
     * built and passed over, and on timeout the cast fails.
     */
    inline fun <reified T : Activity> next(): T {
        var started: Activity? = null
        AppDriver.runUntil { AppDriver.startNext()?.let { started = it }; started is T }
        return started as T
    }

    /** Starts the websocket service the app asked for, as the system would, and waits for its connection. */
    fun startWebSocket() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Started-service intents are taken in order up to the WebSocketService one. Those before
        // it are consumed, and an empty queue throws.
        val intent = generateSequence { app.nextStartedService }.first { it.component?.className == WebSocketService::class.java.name }
        // startCommand(0, 1) means no flags and start id 1, as for a first start.
        Robolectric.buildService(WebSocketService::class.java, intent).create().startCommand(0, 1)
        // The service has connected once the stub server counts a connection.
        assertTrue(AppDriver.runUntil { StubServer.connections() > 0 })
    }

    /**
     * Pre-order search: the view itself, then each child subtree in index order. The first match
     * wins, and the result is null when nothing matches.
     */
    fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }
}
