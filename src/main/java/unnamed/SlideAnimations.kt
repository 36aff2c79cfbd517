/*
 * Builds and starts slide animations that move a view in from, or out to, its bottom or right
 * edge. Each is a TranslateAnimation measured relative to the view's own size, so 1f means one
 * full width or height. Every one passes through applySlideDefaults for a shared interpolator, a
 * 300 ms duration and fill-after. The out variants accept an optional listener so callers can
 * react once the view has left.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

interface SlideAnimations {
    companion object {
        /**
         * fillAfter with isFillEnabled keeps the view drawn at its end offset after the animation
         * finishes. Only the drawing moves; the view's layout position does not change.
         */
        fun applySlideDefaults(slideAnimation: Animation) {
            slideAnimation.interpolator = SlideInterpolator()
            slideAnimation.duration = 300L
            slideAnimation.fillAfter = true
            slideAnimation.isFillEnabled = true
        }

        @JvmStatic
        fun slideOutToBottom(view: View, listener: Animation.AnimationListener?) {
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f
            ).apply {
                applySlideDefaults(this)
                setAnimationListener(listener)
            }.run {
                view.startAnimation(this)
            }
        }

        @JvmStatic
        fun slideInFromRight(view: View) {
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                applySlideDefaults(this)
            }.run {
                view.startAnimation(this)
            }
        }

        @JvmStatic
        fun slideOutToRight(view: View, listener: Animation.AnimationListener?) {
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                applySlideDefaults(this)
                setAnimationListener(listener)
            }.run {
                view.startAnimation(this)
            }
        }

        @JvmStatic
        fun slideInFromBottom(view: View) {
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                applySlideDefaults(this)
            }.run {
                view.startAnimation(this)
            }
        }
    }
}
