/*
 * Robolectric tests of shared helpers. One starts a stub server and checks that a reply for an
 * unissued token also posts a TokenEvent through EventBus. The others call the Gson converter, the
 * signature helper and FilesUtils directly. The test class itself subscribes to TokenEvent, and
 * tearDown unregisters it and resets AppDriver after every test.
 */
package com.dorrenor

import com.dorrenor.base.BaseResultData
import com.dorrenor.event.TokenEvent
import com.dorrenor.gson.GsonConverterFactory
import com.dorrenor.provider.UserInfoProvider
import com.dorrenor.utils.FilesUtils
import com.dorrenor.utils.ParameterUtils
import com.google.gson.reflect.TypeToken
import com.lanvotix.ktv.AppDriver
import com.lanvotix.ktv.network.service.HomeService
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.server.StubServer
import java.io.File
import java.io.IOException

/** What the jobs rest on in com.dorrenor: request signatures, local songs and folder sizes, the reply converter. */
@RunWith(RobolectricTestRunner::class)
class DorrenorTest {
    /**
     * This list is shared by the subscriber and the assertions, which may run on different
     * threads, so both lock on it.
     */
    private val events = ArrayList<TokenEvent>()

    @Subscribe
    fun onToken(event: TokenEvent) {
        synchronized(events) { events.add(event) }
    }

    @After
    fun tearDown() {
        // This runs after every test, including tests that never registered.
        EventBus.getDefault().unregister(this)
        AppDriver.reset()
    }

    @Test
    fun tokenTheServerDidNotIssuePostsTheTokenEvent() {
        // The stub server starts first so the request below has a server to answer it.
        StubServer.start()
        // Registration comes before the request so the event posted while handling the reply is
        // caught.
        EventBus.getDefault().register(this)
        UserInfoProvider.getInstance().setUserToken("never-issued")
        val home = KoinJavaComponent.get<HomeService>(HomeService::class.java)
        // runBlocking is needed because getUserInfo suspends; the common parameters are signed
        // before the call.
        val reply = runBlocking {
            home.getUserInfo(ParameterUtils.getSignatureAllParameter(ParameterUtils.getCommonParameter()))
        }
        assertEquals("10000", reply.status_code)
        // Exactly one event is expected, carrying true and the reply's status. A copy of the list
        // is taken under the lock before comparing.
        assertEquals(listOf(TokenEvent(true, "10000")), synchronized(events) { events.toList() })
    }

    @Test
    fun emptyBodyGivesStatus400() {
        // The TypeToken subclass captures the generic type BaseResultData<String> for the
        // converter.
        val type = object : TypeToken<BaseResultData<String>>() {}.type
        // The Retrofit instance is only an argument here; no request is made.
        val retrofit = Retrofit.Builder().baseUrl("http://api.example").build()
        val converter = GsonConverterFactory.create().responseBodyConverter(type, arrayOf(), retrofit)!!
        // An empty body does not throw; the converter returns a reply with status 400.
        val reply = converter.convert("".toResponseBody()) as BaseResultData<*>
        assertEquals("400", reply.status_code)
        // A reply of another shape fails the call instead of handing its text back as the type.
        assertThrows(IOException::class.java) { converter.convert("""{"status_code":"200","data":{"name":"x"}}""".toResponseBody()) }
    }

    @Test
    fun signatureFollowsTheValues() {
        // The signs are only compared with each other, never with a fixed text.
        val map = hashMapOf("deviceid" to "d1", "channel" to "ktvmusic", "timestamp" to "1700000000")
        val signed = ParameterUtils.getSignatureAllParameter(map)
        // A copy of the same map yields the same sign.
        assertEquals(signed["sign"], ParameterUtils.getSignatureAllParameter(HashMap(map))["sign"])
        // Re-signing a map that already holds a sign gives the same sign, so the sign entry does
        // not alter the result.
        assertEquals(signed["sign"], ParameterUtils.getSignatureAllParameter(signed)["sign"])
        map["channel"] = "other"
        // Changing a single value changes the sign.
        assertNotEquals(signed["sign"], ParameterUtils.getSignatureAllParameter(map)["sign"])
    }

    @Test
    fun localMusicAndFolderSize() {
        // Both folders are cleared first so files from earlier runs do not count.
        FilesUtils.deleteFolderFile(FilesUtils.APP_MUSIC_PATH)
        FilesUtils.deleteFolderFile(FilesUtils.FREE_MUSIC)
        val music = File(FilesUtils.APP_MUSIC_PATH).apply { mkdirs() }
        File(music, "s001.mp4").writeBytes(ByteArray(1000))
        // isLocalHaveMusic takes the name without an extension: "s001" finds s001.mp4.
        assertTrue(FilesUtils.isLocalHaveMusic("s001"))
        // getLocalMusic takes the full file name and returns the absolute path.
        assertEquals(File(music, "s001.mp4").absolutePath, FilesUtils.getLocalMusic("s001.mp4"))
        assertFalse(FilesUtils.isLocalHaveMusic("s002"))
        assertEquals("", FilesUtils.getLocalMusic("s002"))

        val free = File(FilesUtils.FREE_MUSIC, "sub").apply { mkdirs() }
        // This file is 536 bytes inside a subfolder. The sum 1000 + 536 = 1536 bytes reads 1.50KB,
        // which shows that subfolders count and that sizes divide by 1024.
        File(free, "a.mp4").writeBytes(ByteArray(536))
        assertEquals("1.50KB", FilesUtils.getFileOrDirSizeSum(FilesUtils.APP_MUSIC_PATH, FilesUtils.FREE_MUSIC))
        FilesUtils.deleteFolderFile(FilesUtils.FREE_MUSIC)
        // With FREE_MUSIC gone, 1000 bytes remain, below 1024, so the text is in bytes with no
        // decimals. A missing folder adds nothing.
        assertEquals("1000B", FilesUtils.getFileOrDirSizeSum(FilesUtils.APP_MUSIC_PATH, FilesUtils.FREE_MUSIC))
    }
}
