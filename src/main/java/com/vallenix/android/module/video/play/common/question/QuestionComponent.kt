package com.vallenix.android.module.video.play.common.question

import com.vallenix.android.module.video.play.common.Component
import com.vallenix.android.module.video.play.webrtc.normal.replay.EpisodeReplay

/** The question view of a play screen: it shows a question, and the answer once the user picked an option. */
abstract class QuestionComponent : Component {
    protected var questionPresenter: ReplayQuestionPresenter? = null
        private set

    fun setPresenter(presenter: ReplayQuestionPresenter) {
        questionPresenter = presenter
    }

    abstract fun showQuestion(question: EpisodeReplay.Question)

    /** choice: the index of the option picked. */
    abstract fun showAnswer(question: EpisodeReplay.Question, choice: Int)
}
