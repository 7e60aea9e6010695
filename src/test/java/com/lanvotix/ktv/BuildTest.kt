/*
 * Checks that the app boots under Robolectric with ApplicationManager as its Application, resolves
 * its string resources and runs under the expected package name; AppDriver is reset afterwards.
 */
package com.lanvotix.ktv

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun appResourcesLoad() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertTrue(app is ApplicationManager)
        assertEquals("K歌", app.getString(R.string.app_name))
        assertEquals("com.lanvotix.ktv", app.packageName)
    }
}
