package unnamed

import android.animation.ObjectAnimator

object AnimatorHelper {
    /** The animator, made to cancel any running animator of the same target and property when it starts. */
    @JvmStatic
    fun changeToAutoCancel(animator: ObjectAnimator): ObjectAnimator {
        animator.setAutoCancel(true)
        return animator
    }
}
