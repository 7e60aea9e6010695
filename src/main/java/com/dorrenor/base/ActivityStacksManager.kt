/*
 * Keeps a process-wide list of FragmentActivity instances in the order they were added, so the
 * last entry counts as the top and the one before it as the previous screen. Callers add and
 * remove entries themselves. finishAll finishes every listed activity and then ends the app's
 * processes.
 */
package com.dorrenor.base

import android.app.ActivityManager
import android.content.Context
import android.os.Process

import androidx.fragment.app.FragmentActivity

import kotlin.system.exitProcess

/**
 * activity管理类
 *
 */


object ActivityStacksManager {

    /**
     * activity任务栈
     */
    private val activities: MutableList<FragmentActivity>

    init {
        activities = ArrayList()
    }

    fun addActivity(activity: FragmentActivity): Boolean {
        return activities.add(activity)
    }

    fun removeActivity(activity: FragmentActivity?) {
        // The contains check makes removing an unlisted or null activity a no-op, but finish is
        // still called on any non-null activity passed in.
        if (activities.contains(activity)) activities.remove(activity)
        activity?.finish()
    }

    fun removeActivityNoFinish(activity: FragmentActivity?) {
        if (activities.contains(activity)) activities.remove(activity)
    }

    val topActivity: FragmentActivity?
        get() {
            return if (activities.isEmpty()) null else activities[activities.size - 1]
        }

    /**
     * True when the last-added activity is finishing or already destroyed; false when the list is
     * empty.
     */
    val isTopActivityFinish: Boolean
        get() {
            val activity: FragmentActivity? = topActivity
            if (activity != null && activity.isFinishing()) return true
            val activity1: FragmentActivity? = topActivity
            return activity1 != null && activity1.isDestroyed()
        }

    /**
     * Returns the second-from-last entry only when at least three are listed. With three, size - 2
     * is 1 and index 1 is returned; with two, size - 2 is 0, so the result is null.
     */
    val preActivity: FragmentActivity?
        get() = if (activities.isEmpty() || activities.size - 2 <= 0) null else activities[activities.size - 2]

    fun finishAll() {
        activities.filter{ !it.isFinishing() }
                .forEach{ it.finish() }
        killAppProcess()
    }

    /**
     * Kills every other process that ActivityManager reports as running for this app, then its own
     * process, with exitProcess(0) as the final step.
     */
    private fun killAppProcess() {
        val activityManager = BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcessList = activityManager.runningAppProcesses
        for (appProcess in appProcessList) {
            if (appProcess.pid != Process.myPid()) {
                Process.killProcess(appProcess.pid)
            }
        }
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * Runs the same finishing pass as finishAll but leaves the process running; this loop does not
     * touch the list entries.
     */
    fun finishAllActivity() {
        activities.filter{ !it.isFinishing() }
                .forEach{ it.finish() }
    }
}
