package unnamed

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator

object AnimatorHelper {
    /** Gives the animator the timing of the app's panel moves (300 ms, slowing down) and returns it. */
    @JvmStatic
    fun configure(animator: ObjectAnimator): ObjectAnimator {
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        return animator
    }
}
