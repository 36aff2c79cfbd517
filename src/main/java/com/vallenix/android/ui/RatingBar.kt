/*
 * Shows five 12dp ovals in a row, 3dp apart, each a faint background under a yellow fill clipped
 * from the start. setScore gives star i a level of (score - i) held to 0..1, times 10000. A score
 * of 3.5 gives three stars 10000, the fourth 5000 and the fifth 0.
 */
package com.vallenix.android.ui

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import unnamed.DimensionUtils

/**
 * A row of stars: the first maxEnabledStars of five show, and the score fills them from the left
 * (3.5 fills three stars and half of the fourth).
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val stars = List(5) { ImageView(context) }

    init {
        orientation = HORIZONTAL
        val size = DimensionUtils.dpToPxInt(12)
        stars.forEach { star ->
            star.background = starShape(0x33000000)
            star.setImageDrawable(ClipDrawable(starShape(0xFFFEE715.toInt()), Gravity.START, ClipDrawable.HORIZONTAL))
            addView(star, LayoutParams(size, size).apply { marginEnd = DimensionUtils.dpToPxInt(3) })
        }
        // Level 0 clips the whole fill away, so every star starts empty.
        setScore(0f)
    }

    private fun starShape(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /**
     * Stars from index count onward become GONE and take no room; their levels still follow the
     * score.
     */
    fun setMaxEnabledStars(count: Int) {
        stars.forEachIndexed { i, star -> star.visibility = if (i < count) VISIBLE else GONE }
    }

    fun setScore(score: Float) {
        stars.forEachIndexed { i, star ->
            star.drawable.level = ((score - i).coerceIn(0f, 1f) * 10000).toInt()
        }
    }
}
