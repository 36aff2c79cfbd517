package unnamed

import android.view.View
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.ui.shadow.ShadowConstraintLayout

/** The lesson home's step cards: the number icon of each step in order, and the card's background. */
object StepIconResources {
    private val stepIcons = intArrayOf(
        R.drawable.cook_home_step_1, R.drawable.cook_home_step_2, R.drawable.cook_home_step_3,
        R.drawable.cook_home_step_4
    )

    fun stepIconResIds(): IntArray = stepIcons

    /** The card has rounded corners; its background view carries the card's colour. */
    fun applyBackground(root: ShadowConstraintLayout, bg: View) {
        root.setCornerRadius(DimensionUtils.dpToPxInt(12))
        bg.setBackgroundResource(R.color.cook_home_step_bg)
    }
}
