/*
 * Builds styled price text with SpanUtils for lecture and systematic-course goods, and sets the
 * text and visibility of a goods item's sale status bar. Both price builders either delegate to
 * PriceSpanHelper for a floor/top display or call appendPriceRange, which shows one price or a
 * lower price beside a struck-through original. updateSaleStatusBar first derives an effective
 * status from the current time and then updates the views. Its padding changes are posted so they
 * run after layout has given saleDate a width.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.business.ke.R
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.GrouponRule
import com.vallenix.android.home.home.databinding.CookHomeGoodsItemStatusBarBinding
import com.sensorsdata.analytics.android.sdk.util.TimeUtils
import kotlin.math.min
import unnamed.DimensionUtils.dpToPxInt

/**
 * Example: origin 99, promotion 79 and group 69 give 最低￥69 in the price colour, followed by a gray
 * struck-through ￥99. With a group price of Float.MAX_VALUE the prefix is a plain ￥ and 79 is
 * shown.
 */
fun appendPriceRange(
    context: Context,
    span: SpanUtils,
    originPrice: Float,
    promotionPrice: Float,
    minGroupPrice: Float
) {
    // When the original is no higher than both other prices there is no discount, so only the
    // original is shown.
    if (originPrice <= min(
            promotionPrice,
            minGroupPrice
        )
    ) {
        span.append("￥").run { setFontProportion(0.6666667f) }.append(PriceFormatter.format(originPrice))
            .setForegroundColor(context.resources.getColor(R.color.fbui_color_price))
    } else {
        // Equal promotion and group prices fail the strict comparison and get the plain symbol.
        if (minGroupPrice < promotionPrice) {
            span.append("最低￥")
        } else {
            span.append("￥")
        }
        // SpanUtils setters style the text appended just before them, so only the prefix is shrunk
        // to two thirds here, not the number.
        span.run { setFontProportion(0.6666667f) }.append(
            PriceFormatter.format(
                min(
                    promotionPrice,
                    minGroupPrice
                )
            )
        ).setForegroundColor(
            context.resources.getColor(R.color.fbui_color_price)
        ).append(" ").append(
            String.format(
                "￥%s",
                PriceFormatter.format(originPrice)
            )
        ).run { setFontProportion(0.6666667f) }.run { setTypeface(Typeface.DEFAULT) }.setForegroundColor(
            context.resources.getColor(R.color.fb_gray)
        ).setStrikethrough()
    }
}

fun lectureDisplayPrice(context: Context, lecture: Goods.LectureSummary): CharSequence? {
    val span = SpanUtils()
    val originPrice = lecture.originPrice
    val promotionPrice = lecture.promotionPrice
    val grouponRule: GrouponRule? = lecture.grouponRule
    val status = grouponRule?.status ?: 3
    // Without a rule the status is 3, and any status other than 1 or 2 uses Float.MAX_VALUE, which
    // never wins min(), so only origin and promotion prices are compared.
    val minGroupPrice =
        if (status == 2 || status == 1) grouponRule!!.minGroupPayFee else Float.MAX_VALUE

    if (lecture.priceDisplayType == 1) {
        PriceSpanHelper.appendFloorTopPrice(
            context, span, lecture.floorPrice, lecture.topPrice
        )
    } else {
        appendPriceRange(
            context,
            span,
            originPrice,
            promotionPrice,
            minGroupPrice
        )
    }

    // Discounts follow either price layout.
    PriceSpanHelper.appendDiscounts(span, lecture.discounts)

    return span.create()
}

fun systematicCoursePrice(context: Context, lecture: Goods.SystematicCourse): CharSequence? {
    val span = SpanUtils()
    val originPrice = lecture.price
    val promotionPrice = lecture.payPrice
    if (lecture.priceDisplayType == 1) {
        PriceSpanHelper.appendFloorTopPrice(context, span, lecture.floorPrice, lecture.topPrice)
    } else {
        // Passing payPrice as both the promotion and the group price makes min() equal payPrice
        // and keeps the 最低 prefix off.
        appendPriceRange(
            context,
            span,
            originPrice,
            promotionPrice,
            lecture.payPrice
        )
    }
    return span.create()
}


/**
 * Status 2 shows the start time and the 限售席位 hint, and 0 shows only 剩余席位. Statuses 1 and -1
 * replace the price with 已售罄 or 已停售, and any other value hides the price, date and seat views.
 */
fun CookHomeGoodsItemStatusBarBinding.updateSaleStatusBar(
    status: Int,
    timeStart: Long,
    timeEnd: Long,
    stockCount: Int,
    saledCount: Int,
) {
    var fixedStatus = status
    // 计算文案状态
    if (System.currentTimeMillis() > timeEnd) fixedStatus = -1
    // Reset first, because only the else branch hides price and the binding may have been updated
    // earlier.
    this.price.visibility = View.VISIBLE
    when (fixedStatus) {
        0, 2 -> {
            if (fixedStatus == 2) {
                saleDate.visibility = View.VISIBLE
                saleDate.text =
                    "${TimeUtils.formatTime(timeStart, "MM.dd HH:mm")}开售"
                remainingHint.text = "限售席位"
                // Posted so the padding is computed after saleDate, just made visible, has been
                // measured.
                onSaleStatus.post { setSaleLimitPadding() }
            } else {
                saleDate.visibility = View.GONE
                remainingHint.text = "剩余席位"
                onSaleStatus.post { setSaleNormalPadding() }
            }
            // Example: stock 50 and sold 12 show 38. The difference is not clamped, so sold above
            // stock shows a negative number.
            if (stockCount > 0) {
                onSaleStatus.visibility = View.VISIBLE
                remainingCount.text = (stockCount - saledCount).toString()
            } else {
                onSaleStatus.visibility = View.GONE
            }
        }
        -1, 1 -> {
            if (fixedStatus == 1) {
                price.text = "已售罄"
            } else {
                price.text = "已停售"
            }
            saleDate.visibility = View.GONE
            onSaleStatus.visibility = View.GONE
        }
        else -> {
            price.visibility = View.GONE
            saleDate.visibility = View.GONE
            onSaleStatus.visibility = View.GONE
        }
    }
}

// 右侧留出开售时间的宽度
private fun CookHomeGoodsItemStatusBarBinding.setSaleLimitPadding() {
    // Reads saleDate.width, so it needs a finished layout, which the post in updateSaleStatusBar
    // provides.
    onSaleStatus.setPadding(dpToPxInt(2), 0, saleDate.width + dpToPxInt(2), 0)
}

private fun CookHomeGoodsItemStatusBarBinding.setSaleNormalPadding() {
    // Fixed right padding used when no start-time label is shown.
    onSaleStatus.setPadding(dpToPxInt(2), 0, dpToPxInt(10), 0)
}
