package unnamed

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.business.ke.R

/** The parts of a goods price that the sale lists write into a span. */
object PriceSpanHelper {
    /** "￥floor-top" in the price colour, the currency sign smaller. */
    fun appendFloorTopPrice(context: Context, span: SpanUtils, floorPrice: Float, topPrice: Float) {
        span.append("￥").setFontProportion(0.6666667f)
            .setForegroundColor(context.resources.getColor(R.color.fbui_color_price))
            .append(PriceFormatter.format(floorPrice) + "-" + PriceFormatter.format(topPrice))
            .setForegroundColor(context.resources.getColor(R.color.fbui_color_price))
    }

    /** Each discount label after the price, set apart by a space. */
    fun appendDiscounts(span: SpanUtils, discounts: List<String>?) {
        discounts?.forEach { span.append(" ").append(it) }
    }
}
