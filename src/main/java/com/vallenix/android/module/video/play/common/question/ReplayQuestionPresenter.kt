package com.vallenix.android.module.video.play.common.question

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.module.video.play.webrtc.normal.replay.EpisodeReplay
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayEngine

/**
 * The questions of a replay: each comes once, when the playback reaches its time (after a jump
 * forward, the last one passed comes and those before it are skipped); the view shows it, and
 * the answer when the user picks an option.
 */
class ReplayQuestionPresenter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val engine: ReplayEngine,
    private val view: QuestionComponent
) : ReplayEngine.Listener {
    private var questions: List<EpisodeReplay.Question> = emptyList()
    private val shown = mutableSetOf<Long>()
    private val answered = mutableSetOf<Long>()

    init {
        engine.addListener(this)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                engine.removeListener(this@ReplayQuestionPresenter)
            }
        })
    }

    override fun onReplayLoaded(replay: EpisodeReplay) {
        questions = (replay.questions ?: emptyList()).sortedBy { it.time }
    }

    override fun onPosition(position: Long) {
        val due = questions.filter { it.time <= position && it.questionId !in shown }
        if (due.isEmpty()) return
        due.forEach { shown.add(it.questionId) }
        view.showQuestion(due.last())
    }

    /** The user picked option choice; a question answers once. */
    fun answer(question: EpisodeReplay.Question, choice: Int) {
        if (answered.add(question.questionId)) {
            view.showAnswer(question, choice)
        }
    }
}
