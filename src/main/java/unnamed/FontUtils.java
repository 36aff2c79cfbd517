/*
 * Caches typefaces loaded from assets in one static map, keyed by font file name. It also gives
 * text pixel heights from font metrics, and tests a typeface for bold by measuring the same sample
 * text in normal and bold styles.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 字体工具
 */
public class FontUtils {
    /**
     * Reached only through the synchronized loadTypeface, so lookups and inserts from several
     * threads never interleave.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * The typeface of the font file of that name in the app's assets, loaded once; the default
     * typeface when the assets hold no such font.
     */
    public static synchronized Typeface loadTypeface(Context context, String fontName) {
        Typeface typeface = TYPEFACES.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            TYPEFACES.put(fontName, typeface);
        }
        return typeface;
    }

    public static int getFontHeight(Paint.FontMetrics fontMetrics) {
        // Full line height, bottom minus the negative top, rounded up: top -18.5 and bottom 4.2
        // give 22.7, so 23.
        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    public static int getFontHeight(Paint paint) {
        return getFontHeight(paint.getFontMetrics());
    }

    public static boolean isBoldSupported(Typeface typeface) {
        Paint paint = new Paint();
        // A fixed 20dp size is used so that the two widths can differ measurably.
        paint.setTextSize(DimensionUtils.dpToPxFloat(20.0F));

        final float normalLength;
        final float boldTextLength;

        paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        normalLength = paint.measureText("abc");

        paint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        boldTextLength = paint.measureText("abc");

        // Equal widths of "abc" in both styles are read as no bold support, and any difference as
        // support.
        return normalLength != boldTextLength;
    }

}
