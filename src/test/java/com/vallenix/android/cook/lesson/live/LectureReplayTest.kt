/*
 * Opens the lecture ReplayActivity by route for episode 601 of lecture 5 and checks its title and
 * media URL. The tests call replayEngine.onPosition with positions in milliseconds instead of
 * playing the video. They check the time at which a question appears, how an answer is marked and
 * when the red packet entry shows. A jump past several questions shows only the last one, and an
 * answered question is not asked again.
 */
package com.vallenix.android.cook.lesson.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.replay.ReplayActivity
import com.vallenix.android.module.video.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L4: the lecture replay plays the episode's replay, with its questions and red packets at their times. */
@RunWith(RobolectricTestRunner::class)
class LectureReplayTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    private fun open() = CookScreens.route("/bake/lecture/5/episode/601/video", ReplayActivity::class.java).get()

    /**
     * Reads a TextView's text by id. The ids here are those of the video module's R.
     */
    private fun text(screen: ReplayActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun theReplayPlaysTheEpisodeAndAsksItsQuestionsAndHandsOutItsRedPacketsOnTime() {
        val screen = open()
        val b = screen.binding
        assertEquals("戚风蛋糕实操课", b.title.text.toString())
        // The presenter's mediaUrl is the media the player was given.
        assertEquals("https://video.example/replay/601.mp4", b.videoView.presenter.mediaUrl)

        screen.replayEngine.onPosition(59_000)
        // Hidden at 59000 and shown at 60000, so the first question's time lies in (59000, 60000].
        assertEquals(View.GONE, b.questionContainer.visibility)
        screen.replayEngine.onPosition(60_000)
        assertEquals(View.VISIBLE, b.questionContainer.visibility)
        assertEquals("打发蛋白要到什么程度？", text(screen, R.id.question))
        val options = screen.findViewById<ViewGroup>(R.id.question_options)
        assertEquals("B. 硬性发泡", (options.getChildAt(1) as TextView).text.toString())
        options.getChildAt(0).performClick()
        // Option 0 is wrong, so the result names the right answer, B.
        assertEquals("回答错误，正确答案：B", text(screen, R.id.question_result))

        screen.replayEngine.onPosition(90_000)
        val entry = screen.findViewById<View>(R.id.red_packet_entry)
        // At 90000 the red packet entry is shown.
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        // Clicking the entry shows the packet's title and its description.
        assertEquals(listOf("课堂红包", "恭喜获得优惠券一张"), listOf(text(screen, R.id.red_packet_title), text(screen, R.id.red_packet_desc)))
    }

    @Test
    fun aJumpPastSeveralQuestionsAsksOnlyTheLastAndEachQuestionComesOnce() {
        val screen = open()
        screen.replayEngine.onPosition(130_000)
        // A jump straight to 130000 passes both questions and shows only the later one.
        assertEquals("烤箱要预热吗？", text(screen, R.id.question))
        screen.findViewById<ViewGroup>(R.id.question_options).getChildAt(0).performClick()
        assertEquals("回答正确", text(screen, R.id.question_result))
        // Back before both questions and on again: neither comes a second time.
        screen.replayEngine.onPosition(0)
        screen.replayEngine.onPosition(130_000)
        assertEquals("烤箱要预热吗？", text(screen, R.id.question))
        // After going back to 0 and forward again, the answered question stays with its result
        // shown; it is not asked afresh.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.question_result).visibility)
    }
}
