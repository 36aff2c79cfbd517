package unnamed

import android.view.animation.DecelerateInterpolator

/** The sale dialogs' slide: fast at first, slowing down to its end. */
class SlideInterpolator : DecelerateInterpolator(1.5f)
