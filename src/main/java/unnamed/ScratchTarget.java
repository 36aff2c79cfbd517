package unnamed;

import android.view.View;

/**
 * A view of a question page that the scratch pad may draw over, under a key that names it (the
 * scratch kept for a key comes back when the same view shows again).
 */
public interface ScratchTarget {
    View getView();

    String getKey();

    /** Whether the drawing scrolls with the view's content. */
    boolean isScrollable();
}
