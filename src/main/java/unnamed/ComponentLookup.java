package unnamed;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Finds what a fragment's hosts offer: its parent fragments first, then its activity. */
public class ComponentLookup {

    @Nullable
    public static <T> T find(Fragment fragment, Class<T> type) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }
}
