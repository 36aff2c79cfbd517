/*
 * Creates interpolators from cubic Bézier control points or from a Path. It uses the platform
 * PathInterpolator on API 21 and above and PathInterpolatorCompat below it. The platform
 * constructors sit in a nested @RequiresApi(21) class marked @DoNotInline, so build-time
 * optimisation does not inline API-21 calls into code that older devices load.
 */
package unnamed;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class InterpolatorCompat {

    /**
     * The curve runs from (0,0) to (1,1), and the two argument pairs are its inner control points.
     */
    @NonNull
    public static Interpolator createCubicInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        if (Build.VERSION.SDK_INT >= 21) {
            return PathInterpolatorApi21.createCubicPathInterpolator(controlX1, controlY1, controlX2,
                    controlY2);
        } else {
            return new PathInterpolatorCompat(controlX1, controlY1, controlX2, controlY2);
        }
    }

    /**
     * The platform PathInterpolator rejects a path that does not start at (0,0) and end at (1,1).
     */
    @NonNull
    public static Interpolator createPathInterpolator(@NonNull Path path) {
        if (Build.VERSION.SDK_INT >= 21) {
            return PathInterpolatorApi21.createPathInterpolatorFromPath(path);
        } else {
            return new PathInterpolatorCompat(path);
        }
    }

    @RequiresApi(21)
    public static class PathInterpolatorApi21 {

        @DoNotInline
        public static PathInterpolator createPathInterpolatorXy(float controlX, float controlY) {
            return new PathInterpolator(controlX, controlY);
        }

        @DoNotInline
        public static PathInterpolator createCubicPathInterpolator(
                float controlX1, float controlY1, float controlX2, float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }

        @DoNotInline
        public static PathInterpolator createPathInterpolatorFromPath(Path path) {
            return new PathInterpolator(path);
        }
    }
}
