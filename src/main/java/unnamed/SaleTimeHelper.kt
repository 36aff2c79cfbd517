package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The sale period of a goods entry as a text. */
object SaleTimeHelper {
    /** "MM.dd HH:mm-MM.dd HH:mm" of the start and stop times (epoch milliseconds). */
    fun formatSaleTime(startSaleTime: Long, stopSaleTime: Long): String {
        val format = SimpleDateFormat("MM.dd HH:mm", Locale.CHINA)
        return format.format(Date(startSaleTime)) + "-" + format.format(Date(stopSaleTime))
    }
}
