/*
 * Runs the app's two speech clients against local speech servers started from the test data.
 * OneSentenceRecognizer sends a whole recording in one request and answers through
 * RecognizeCallback. XunfeiRecognizer streams audio frames over a WebSocket and reports parts, the
 * end or an error through SpeechCallback, from threads other than the test's. setUp starts both
 * servers on free ports and points the clients at them through system properties, and tearDown
 * clears the properties and stops the servers. The streaming tests wait on a CountDownLatch. The
 * FrameBuilder test checks the frame JSON by itself, with no server.
 */
package com.vallenix.android.speech

import android.os.Looper
import android.util.Base64
import com.dalrovel.android.chushi.Backend
import com.google.gson.JsonParser
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.speech.tencent.OneSentenceRecognizer
import com.vallenix.android.speech.tencent.RecognizeException
import com.vallenix.android.speech.tencent.RecognizeRequest
import com.vallenix.android.speech.tencent.RecognizeResult
import com.vallenix.android.speech.tencent.TencentSpeechClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.speech.TencentAsrStandIn
import stubs.speech.XunfeiAsrStandIn
import unnamed.RecognizeCallback
import unnamed.RecognizeTask
import unnamed.SpeechCallback
import unnamed.XunfeiRecognizer
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.nio.file.Paths
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Speech recognition of recorded audio through the app's clients on the two speech stand-ins,
 * which know the test audio's words from the test data (speechTranscripts): V1 one-sentence
 * recognition (a signed request), V2 streaming recognition (a WebSocket of frames).
 */
@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionTest {
    /**
     * Backend is a JUnit rule, so it is set up and taken down around each test.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Both speech servers read the known transcripts from this file.
     */
    private val data = Paths.get(javaClass.getResource("/backend/test-data.json")!!.toURI())
    private lateinit var tencent: TencentAsrStandIn
    private lateinit var xunfei: XunfeiAsrStandIn

    /** Half a second of 16 kHz 16-bit audio: ten frames of 1280 bytes. */
    private val recorded = ByteArray(12800) { (it % 251).toByte() }

    @Before
    fun setUp() {
        CookScreens.start(null)
        // Port 0 lets each server take a free port; the url it reports is what the clients are
        // given.
        tencent = TencentAsrStandIn.start(data, 0)
        xunfei = XunfeiAsrStandIn.start(data, 0)
        // The clients find their servers only through these properties, so they are set before any
        // recognizer is created.
        System.setProperty(TencentSpeechClient.ASR_URL_SETTING, tencent.url)
        System.setProperty("chushi.xunfeiAsr", xunfei.url)
    }

    @After
    fun tearDown() {
        System.clearProperty(TencentSpeechClient.ASR_URL_SETTING)
        System.clearProperty("chushi.xunfeiAsr")
        tencent.stop()
        xunfei.stop()
        CookScreens.stop()
    }

    @Test
    fun oneSentenceRecognitionSignsTheRequestAndHandsBackTheTextOrTheServicesError() {
        val heard = mutableListOf<String>()
        val callback = object : RecognizeCallback {
            override fun onResult(text: String, result: RecognizeResult) {
                heard += "$text ${result.response.audioDuration}ms"
            }

            override fun onError(error: Throwable) {
                heard += "error ${(error as RecognizeException).code}"
            }
        }
        // The server knows this recording, so it answers with its text and the audio duration.
        OneSentenceRecognizer().recognize(RecognizeTask("q1", RecognizeRequest.FORMAT_WAV, 16000, data = recorded), callback)
        // Audio that the service doesn't know is answered with an error in the response body.
        OneSentenceRecognizer().recognize(RecognizeTask("q2", RecognizeRequest.FORMAT_WAV, 16000, data = ByteArray(3200)), callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The results come in request order: q1's text with 400ms, then the error code that q2's
        // response body carried.
        assertEquals(listOf("今天烤一个戚风蛋糕 400ms", "error FailedOperation.ErrorRecognize"), heard)
    }

    @Test
    fun streamingRecognitionSendsTheFramesAndPutsTogetherTheTextOfTheParts() {
        // Synchronized because the callbacks arrive on the recognizer's threads, not on the test
        // thread.
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(1)
        XunfeiRecognizer(ByteArrayInputStream(recorded), object : SpeechCallback {
            override fun onResult(result: String) {
                heard += result
            }

            override fun onComplete() {
                heard += "end"
                done.countDown()
            }

            override fun onError(error: Throwable) {
                heard += "error $error"
                done.countDown()
            }
        }).start()
        // Waits up to 20 s for onComplete or onError, so a stuck session fails the test instead of
        // hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        // Each part's text arrives on its own and in order, followed by end, with no error entry.
        assertEquals(listOf("今天", "烤", "一个", "戚风蛋糕", "end"), heard)
    }

    @Test
    fun aConnectionLostMidSessionEndsTheStreamingWithAnError() {
        val failed = CountDownLatch(1)
        // Audio that goes on and on: the session is still sending when the service goes away.
        XunfeiRecognizer(object : InputStream() {
            // read() always returns 0 and never -1, so the stream never ends and the session keeps
            // sending.
            override fun read() = 0
        }, object : SpeechCallback {
            override fun onResult(result: String) {}

            override fun onComplete() {}

            override fun onError(error: Throwable) = failed.countDown()
        }).start()
        // Gives the session a second to connect and start sending before the server goes away.
        Thread.sleep(1000)
        xunfei.stop()
        assertTrue(failed.await(20, TimeUnit.SECONDS))
    }

    @Test
    fun framesCarryTheAppIdAndSettingsFirstThenAudioAndEndWithStatusTwo() {
        // vadEos 3000 has to appear as vad_eos in the business settings of the first frame.
        val packer = XunfeiRecognizer.FrameBuilder(XunfeiRecognizer.RecognizerConfig(vadEos = 3000))
        packer.updateAppId("app-1")
        val audio = byteArrayOf(1, 2, 3)
        // buildStartFrame returns a list; single() checks that three bytes of audio make exactly
        // one frame.
        val first = JsonParser.parseString(packer.buildStartFrame(audio).single()).asJsonObject
        assertEquals("app-1", first["common"].asJsonObject["app_id"].asString)
        assertEquals("""{"language":"zh_cn","domain":"iat","vad_eos":3000,"ptt":1,"nunum":0}""", first["business"].toString())
        assertEquals(0, first["data"].asJsonObject["status"].asInt)
        // The audio travels Base64-encoded in data.audio; flag 0 is Base64.DEFAULT.
        assertEquals(audio.toList(), Base64.decode(first["data"].asJsonObject["audio"].asString, 0).toList())

        val next = JsonParser.parseString(packer.buildContinueFrame(audio).single()).asJsonObject
        // Continue frames carry only the data object, with no common or business part.
        assertEquals(setOf("data"), next.keySet())
        assertEquals(1, next["data"].asJsonObject["status"].asInt)

        val end = JsonParser.parseString(packer.buildEndFrame()).asJsonObject["data"].asJsonObject
        assertEquals(2, end["status"].asInt)
        // buildEndFrame takes no audio, so its audio field is empty and status 2 marks the last
        // frame.
        assertEquals("", end["audio"].asString)
        assertFalse(end.has("common"))
    }
}
