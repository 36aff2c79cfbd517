package unnamed

import java.math.BigDecimal

/** Prices as the sale lists write them: yuan without trailing zeros (99.0 as "99", 59.50 as "59.5"). */
object PriceFormatter {
    fun format(price: Float): String =
        BigDecimal(price.toString()).stripTrailingZeros().toPlainString()
}
