package unnamed

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Lays a fragment over a screen's container with an animation, and takes it off again. */
object FragmentPopper {
    fun addFragment(
        fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, @AnimRes enter: Int,
        addToBackStack: Boolean
    ) {
        val transaction = fragmentManager.beginTransaction().setCustomAnimations(enter, 0).add(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }

    /** Removes the fragment from its screen with the exit animation (0: none). */
    @JvmStatic
    fun remove(fragment: Fragment, @AnimRes exit: Int) {
        fragment.parentFragmentManager.beginTransaction().setCustomAnimations(0, exit).remove(fragment)
            .commitAllowingStateLoss()
    }
}
