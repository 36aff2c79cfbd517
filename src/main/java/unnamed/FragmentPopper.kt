package unnamed

import androidx.fragment.app.Fragment

/** Takes a fragment off its screen. */
object FragmentPopper {
    /** Removes the fragment with the exit animation anim. */
    @JvmStatic
    fun remove(fragment: Fragment, anim: Int) {
        fragment.parentFragmentManager.beginTransaction()
            .setCustomAnimations(0, anim)
            .remove(fragment)
            .commitAllowingStateLoss()
    }
}
