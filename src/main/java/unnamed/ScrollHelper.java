package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a list as little as it takes to show a range of its rows. */
public class ScrollHelper {

    /** A range above the rows in view comes in at the top (from first), one below at the bottom (to last). */
    public static void scrollToRange(RecyclerView recyclerView, int from, int to) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            recyclerView.scrollToPosition(from);
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (from < layoutManager.findFirstCompletelyVisibleItemPosition()) {
            layoutManager.scrollToPositionWithOffset(from, 0);
        } else if (to > layoutManager.findLastCompletelyVisibleItemPosition()) {
            recyclerView.scrollToPosition(to);
        }
    }
}
