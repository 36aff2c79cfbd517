package unnamed;

import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide over the screen: the dimmed area (a path, usually the screen with the hole
 * of the view it explains, see GuideUtils.createHighlightPath) and the views laid over it with
 * their FrameLayout.LayoutParams (e.g. a bubble pointing at the hole).
 */
public class GuideItem {
    private Path path;
    private final List<View> views = new ArrayList<>();

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void addView(View view) {
        views.add(view);
    }

    public List<View> getViews() {
        return views;
    }
}
