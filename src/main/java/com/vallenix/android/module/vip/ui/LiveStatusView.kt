/*
 * Builds its status label in code: a small oval dot followed by the text, with rounded colours
 * that bind sets per status. bind must run first, since start checks the status it stored and only
 * animates the live case. A row that is shown again with another status is stopped inside bind, so
 * a recycled view never keeps blinking for a status that is not live.
 */
package com.vallenix.android.module.vip.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.android.business.ke.data.Teacher
import unnamed.DimensionUtils

/**
 * The label of an episode's play status on a list row: "直播中" (red, its dot blinking while the
 * row is on screen, between [start] and [stop]), "未开始", "回放" or "已结束".
 */
class LiveStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The white oval, 5 dp wide with a 4 dp gap before the text; it is visible only for a live
     * status.
     */
    private val dot = View(context)
    val textView = TextView(context)
    /**
     * Starts at 0, the not-started status, until bind stores the real one; start reads it to
     * refuse non-live rows.
     */
    private var playStatus = 0
    /**
     * Non-null exactly while an animation runs, which both keeps start from adding a second
     * animator and backs isBlinking.
     */
    private var blink: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = DimensionUtils.dpToPxInt(6)
        setPadding(padding, 0, padding, 0)
        val size = DimensionUtils.dpToPxInt(5)
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
        }
        addView(dot, LayoutParams(size, size).apply { marginEnd = DimensionUtils.dpToPxInt(4) })
        textView.textSize = 11f
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the status (0 not started, 1 live, 3 replay, others ended); the teacher is on the row. */
    fun bind(playStatus: Int, teacher: Teacher?) {
        this.playStatus = playStatus
        val live = playStatus == STATUS_LIVE
        // Stopping here cancels any blink left from an earlier live binding and puts the dot back
        // at full opacity.
        if (!live) {
            stop()
        }
        textView.text = when (playStatus) {
            STATUS_NOT_STARTED -> "未开始"
            STATUS_LIVE -> "直播中"
            STATUS_REPLAY -> "回放"
            else -> "已结束"
        }
        textView.setTextColor(if (live) Color.WHITE else Color.parseColor("#FF3C7CFC"))
        background = GradientDrawable().apply {
            cornerRadius = DimensionUtils.dpToPxInt(9).toFloat()
            setColor(if (live) Color.parseColor("#FFFF4D4F") else Color.parseColor("#FFEBF2FF"))
        }
        dot.visibility = if (live) VISIBLE else GONE
    }

    /** Starts the blinking of a live episode's dot. */
    fun start() {
        if (playStatus != STATUS_LIVE || blink != null) {
            return
        }
        // Fades the dot's alpha from 1 to 0.2 over 600 ms and back again, so one full blink lasts
        // 1200 ms and repeats until stop cancels it.
        blink = ObjectAnimator.ofFloat(dot, View.ALPHA, 1f, 0.2f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        blink?.cancel()
        blink = null
        // Resetting alpha matters because cancel leaves the dot at whatever fade level it had
        // reached.
        dot.alpha = 1f
    }

    val isBlinking: Boolean
        get() = blink != null

    companion object {
        const val STATUS_NOT_STARTED = 0
        const val STATUS_LIVE = 1
        const val STATUS_REPLAY = 3
    }
}
