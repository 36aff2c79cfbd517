package unnamed;

import android.view.View;

/** A view as a scratch target, under its key; not scrollable unless said. */
public class ViewScratchTarget implements ScratchTarget {
    private final View view;
    private final String key;
    private final boolean scrollable;

    public ViewScratchTarget(View view, String key) {
        this(view, key, false);
    }

    public ViewScratchTarget(View view, String key, boolean scrollable) {
        this.view = view;
        this.key = key;
        this.scrollable = scrollable;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isScrollable() {
        return scrollable;
    }
}
