package unnamed

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Prices and sale states as the sale lists and the sale centre write them: yuan without trailing
 * zeros (99.0 as "99", 59.50 as "59.5"). Sale status: 0 on sale, 1 sold out, 2 not on sale yet,
 * -1 stopped; times are epoch milliseconds.
 */
object PriceFormatter {
    private const val DAY = 24 * 60 * 60 * 1000L

    fun format(price: Float): String =
        BigDecimal(price.toString()).stripTrailingZeros().toPlainString()

    /** The price paid, and the price before it when that is higher: "￥59 ￥99", or "￥99". */
    @JvmStatic
    fun formatPrice(price: Float, payPrice: Float): String =
        if (payPrice < price) "￥${format(payPrice)} ￥${format(price)}" else "￥${format(price)}"

    @JvmStatic
    fun formatPriceRange(floorPrice: Float, topPrice: Float): String =
        "￥${format(floorPrice)}-${format(topPrice)}"

    /**
     * The sale state in words at the time now: stopped (by status or past stopSaleTime), sold out
     * (by status or all of a limit sold), the start of a sale to come with its limit, or on sale:
     * the seats left of a limit (without one, how many bought) and, within remindDays of the end,
     * when it stops; the parts joined by separator.
     */
    @JvmStatic
    fun formatSaleInfo(
        status: Int, salesLimit: Int, sales: Int, now: Long, startSaleTime: Long, stopSaleTime: Long,
        remindDays: Int, separator: String
    ): String = when {
        status == -1 || (stopSaleTime > 0 && now > stopSaleTime) -> "已停售"
        status == 1 || (salesLimit > 0 && sales >= salesLimit) -> "已售罄"
        status == 2 || now < startSaleTime ->
            listOfNotNull("${time(startSaleTime)}开售", if (salesLimit > 0) "限售${salesLimit}席" else null)
                .joinToString(separator)
        else -> listOfNotNull(
            if (salesLimit > 0) "剩余${salesLimit - sales}席" else "${sales}人购买",
            if (stopSaleTime > 0 && stopSaleTime - now <= remindDays * DAY) "${time(stopSaleTime)}停售" else null
        ).joinToString(separator)
    }

    /**
     * The buy button's state now, as its code and text: 0 "立即购买" (on sale), 1 "即将开售"
     * (before startSaleTime), 2 "已售罄" (all of a limit sold), -1 "已停售" (past stopSaleTime).
     */
    @JvmStatic
    fun getBuyState(salesLimit: Int, sales: Int, startSaleTime: Long, stopSaleTime: Long): Pair<Number?, String> {
        val now = System.currentTimeMillis()
        return when {
            stopSaleTime > 0 && now > stopSaleTime -> Pair(-1, "已停售")
            now < startSaleTime -> Pair(1, "即将开售")
            salesLimit > 0 && sales >= salesLimit -> Pair(2, "已售罄")
            else -> Pair(0, "立即购买")
        }
    }

    private fun time(millis: Long): String = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(Date(millis))
}
