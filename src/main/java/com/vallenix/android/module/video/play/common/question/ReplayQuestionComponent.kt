package com.vallenix.android.module.video.play.common.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.module.video.R
import com.vallenix.android.module.video.play.webrtc.normal.replay.EpisodeReplay

/**
 * The question over a replay, in its container: the question and a button per option ("A. ...");
 * a pick shows whether it was right (and the right option when it was not), and a tap on the
 * question then puts it away.
 */
class ReplayQuestionComponent(activity: android.app.Activity, private val container: ViewGroup) : QuestionComponent() {
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.video_replay_question, container, true)
    private val content: TextView = root.findViewById(R.id.question)
    private val options: LinearLayout = root.findViewById(R.id.question_options)
    private val result: TextView = root.findViewById(R.id.question_result)

    init {
        container.visibility = View.GONE
        content.setOnClickListener {
            if (result.visibility == View.VISIBLE) container.visibility = View.GONE
        }
    }

    override fun showQuestion(question: EpisodeReplay.Question) {
        content.text = question.content
        result.visibility = View.GONE
        options.removeAllViews()
        question.options.orEmpty().forEachIndexed { index, option ->
            options.addView(Button(container.context).apply {
                text = "${'A' + index}. $option"
                setOnClickListener { questionPresenter?.answer(question, index) }
            })
        }
        container.visibility = View.VISIBLE
    }

    override fun showAnswer(question: EpisodeReplay.Question, choice: Int) {
        for (i in 0 until options.childCount) {
            options.getChildAt(i).isEnabled = false
        }
        result.text = if (choice == question.answer) "回答正确" else "回答错误，正确答案：${'A' + question.answer}"
        result.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        container.removeAllViews()
    }
}
