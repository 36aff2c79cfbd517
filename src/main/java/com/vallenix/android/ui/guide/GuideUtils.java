package com.vallenix.android.ui.guide;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/** The geometry of the guides laid over a screen. */
public final class GuideUtils {
    private GuideUtils() {
    }

    /**
     * Where the view is on the screen (px), grown by padding on each side; an empty rectangle for
     * a view that is not laid out.
     */
    public static RectF getViewRect(View view, int padding) {
        if (!view.isLaidOut()) {
            return new RectF();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }

    /**
     * The area to dim: all of bounds except the highlight, a rectangle with corners of that
     * radius (the path is filled even-odd, so the highlight is a hole).
     */
    public static Path createHighlightPath(RectF bounds, RectF highlight, int cornerRadius) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(bounds, Path.Direction.CW);
        path.addRoundRect(highlight, cornerRadius, cornerRadius, Path.Direction.CW);
        return path;
    }
}
