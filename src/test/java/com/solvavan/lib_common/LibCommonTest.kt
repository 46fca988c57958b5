/*
 * Robolectric tests for lib_common's non-UI helpers: tryCallWebApi's mapping of replies and
 * exceptions to WebApiResult, the string-keyed live bus, and FormatConvert's PCM-to-WAV
 * conversion. The live-bus checks idle the main looper so posted deliveries run first. The WAV
 * check reads the header's little-endian fields straight from the written file.
 */
package com.solvavan.lib_common

import android.os.Looper
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.errorMsg
import com.solvavan.lib_common.component.network.core.resultprocess.tryCallWebApi
import com.solvavan.lib_common.log.FormatConvert
import com.solvavan.lib_common.util.observeForever
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_common.util.removeObserver
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LibCommonTest {
    /**
     * Gives each test a fresh directory for the PCM and WAV files and removes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun resultChecksMapEveryFailureToItsMessage() {
        // Code 0 counts as success, and the wrapper reaches the caller intact.
        val ok = tryCallWebApi { Response.success(BaseDataWrapper(0, null, null, "data")) }
        assertEquals("data", ((ok as WebApiResult.Success).webResult).data)
        // a code other than 0 is the server's own error, its msg (else message) shown
        val refused = tryCallWebApi { Response.success(BaseDataWrapper(302, "登录失效", null, "")) }
        assertEquals("登录失效", (refused as WebApiResult.Error).errorMsg)
        // A reply with no code at all becomes a ReifiedError.
        val noCode = tryCallWebApi { Response.success(BaseDataWrapper(null, null, "无状态码", "")) }
        assertTrue(noCode is WebApiResult.Error.ServerError.ReifiedError)
        val http = tryCallWebApi<BaseDataWrapper<String>> { Response.error(500, "".toResponseBody()) }
        // The HTTP status shows in the message, here 500 as N:500.
        assertEquals("有点问题, 请稍后重试(N:500)", (http as WebApiResult.Error).errorMsg)
        val offline = tryCallWebApi<BaseDataWrapper<String>> { throw ConnectException() }
        assertEquals("网络未连接", (offline as WebApiResult.Error).errorMsg)
    }

    @Test
    fun liveBusIsNotStickyAndTakesPostsFromAnyThread() {
        // Posted before any observer exists; because the bus is not sticky, the observer added
        // next never sees it.
        postLiveBus("test_key", "before")
        val got = mutableListOf<String>()
        val observer = androidx.lifecycle.Observer<String> { got += it }
        observeForever("test_key", observer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), got)
        "test_key".postLiveBus("main")
        // The worker's post is delivered on the main thread, after the main-thread post, once the
        // looper is idled.
        thread { postLiveBus("test_key", "worker") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("main", "worker"), got)
        removeObserver("test_key", observer)
        postLiveBus("test_key", "after")
        shadowOf(Looper.getMainLooper()).idle()
        // Still two, because the removed observer gets nothing more.
        assertEquals(2, got.size)
    }

    @Test
    fun pcmIsWrappedInAWavHeader() {
        val pcm = tmp.newFile("a.pcm").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val wav = File(FormatConvert.convertPcmToWav(pcm.path, File(tmp.root, "a.wav").path, 16000, 1, 16))
        val bytes = wav.readBytes()
        // A 44-byte header plus the 3000 PCM bytes.
        assertEquals(3044, bytes.size)
        assertEquals("RIFF", String(bytes, 0, 4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        // Reads the 4-byte little-endian int that starts at offset at, the byte order WAV headers
        // use.
        fun le(at: Int) = (0..3).sumOf { (bytes[at + it].toInt() and 0xff) shl (8 * it) }
        // The RIFF size is the file size minus the 8-byte RIFF header: 3044 − 8 = 3036.
        assertEquals(3036, le(4))
        assertEquals(16000, le(24))
        // Byte rate = sample rate × channels × bits / 8 = 16000 × 1 × 16 / 8 = 32000.
        assertEquals(32000, le(28))
        assertEquals(3000, le(40))
        assertArrayEquals(pcm.readBytes(), bytes.copyOfRange(44, bytes.size))
        // 24-bit stereo: 6 bytes a frame, 24 bits a sample
        val wav24 = File(FormatConvert.convertPcmToWav(pcm.path, File(tmp.root, "b.wav").path, 8000, 2, 24)).readBytes()
        // Offsets 32–35 hold block align (2 × 24 / 8) and bits per sample, each as a 16-bit
        // little-endian value.
        assertEquals(listOf<Byte>(6, 0, 24, 0), wav24.slice(32..35))
    }
}
