package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Takes a page that was laid over its screen off it again. */
public class FragmentPopper {

    /** Removes the fragment from its manager, with the given transition (0: none); a fragment no longer added stays as it is. */
    public static void pop(Fragment fragment, int transition) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().setTransition(transition).remove(fragment).commitAllowingStateLoss();
    }

    /** Removes the fragment with the exit animation anim. */
    public static void remove(Fragment fragment, int anim) {
        fragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(0, anim)
                .remove(fragment)
                .commitAllowingStateLoss();
    }
}
