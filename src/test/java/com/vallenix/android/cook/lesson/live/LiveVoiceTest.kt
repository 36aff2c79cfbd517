/*
 * One test runs the engine's microphone through VoiceCommandComponent. The companion object holds
 * helpers that the tablet and phone tests also use. startRecogniser starts the recognising server
 * with the test data's transcripts and sets the chushi.xunfeiAsr system property to its URL;
 * stopRecogniser clears that property and stops the server. utterance builds the audio buffers
 * that speak feeds to the engine. awaitHeard pumps the main looper until text arrives or 10
 * seconds pass.
 */
package com.vallenix.android.cook.lesson.live

import android.os.Looper
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.practice.VoiceCommandComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.speech.XunfeiAsrStandIn
import unnamed.GsonUtils
import unnamed.LiveEngineManager
import java.nio.file.Paths
import java.time.Duration

/** The live class's voice commands: the engine's microphone audio, recognised by the streaming service stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveVoiceTest {
    @get:Rule
    val backend = Backend()

    private lateinit var xunfei: XunfeiAsrStandIn

    @Before
    fun setUp() {
        CookScreens.start(null)
        xunfei = startRecogniser()
    }

    @After
    fun tearDown() {
        stopRecogniser(xunfei)
        CookScreens.stop()
    }

    @Test
    fun anUtteranceOfTheMicrophoneComesBackAsItsTextOnlyWhileRecognising() {
        val activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(0)))
        val heard = mutableListOf<String>()
        // Each recognised text is appended to heard.
        val voice = VoiceCommandComponent(activity, engine) { heard += it }
        engine.startTestMic()
        // This utterance comes before startRecognizing and must produce nothing.
        engine.speak(utterance(0))
        voice.startRecognizing()
        engine.speak(utterance(0))
        awaitHeard(heard, 1)
        // An exact match proves that the first utterance added no text.
        assertEquals("请下一步", heard.joinToString(""))
    }

    companion object {
        /** Starts the streaming recogniser's stand-in with the test data's transcripts and points the app at it. */
        fun startRecogniser(): XunfeiAsrStandIn {
            // The transcripts are read from the test classpath.
            val xunfei = XunfeiAsrStandIn.start(Paths.get(LiveVoiceTest::class.java.getResource("/backend/test-data.json")!!.toURI()), 0)
            System.setProperty("chushi.xunfeiAsr", xunfei.url)
            return xunfei
        }

        fun stopRecogniser(xunfei: XunfeiAsrStandIn) {
            // The property is cleared before the server stops.
            System.clearProperty("chushi.xunfeiAsr")
            xunfei.stop()
        }

        /** The test data's transcripts know these half seconds of audio: 0 "请下一步", 1 "重新播放", 2 "暂停计时", 3 "结束求助". */
        fun utterance(k: Int) = ShortArray(6400) { (((it % 160) - 80) * 200 + k).toShort() }

        fun awaitHeard(heard: List<String>, count: Int) {
            val started = System.currentTimeMillis()
            // This counts characters of the joined text, not entries, so a count of 1 is met by
            // any text. A timeout asserts nothing; the caller's assertion fails instead.
            while (heard.joinToString("").length < count && System.currentTimeMillis() - started < 10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            // After the count is reached, it still waits 300 ms and idles once more, so a result
            // that comes just after also lands in the list before the caller asserts.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
