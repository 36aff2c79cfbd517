package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * @Description: 字体工具
 */
public class FontUtils {

    /**
     * Rounds the span up. For example, top -18.5 and bottom 4.9 give ceil(23.4) = 24.
     */
    public static int getFontHeight(Paint.FontMetrics fontMetrics) {
        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    public static int getFontHeight(Paint paint) {
        return getFontHeight(paint.getFontMetrics());
    }

    public static boolean isBoldSupported(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dpToPx(20.0F));

        final float normalLength;
        final float boldTextLength;

        paint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        normalLength = paint.measureText("abc");

        paint.setTypeface(Typeface.create(typeface, Typeface.ITALIC));
        boldTextLength = paint.measureText("abc");

        return normalLength != boldTextLength;
    }

}
