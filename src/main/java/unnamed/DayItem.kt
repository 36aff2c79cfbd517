/*
 * Holds one day's date fields together with the first message found for that day. A negative
 * dayOfMonth marks an entry without a real date. With dayOfWeek >= 0 and no message it counts as
 * unloaded, and with a negative dayOfWeek it counts as out of range. equals and hashCode use all
 * six fields, including the mutable firstMessage, so setting it changes the hash of an item
 * already stored in a hash-based collection.
 */
package unnamed

import com.vallenix.android.im.data.message.MessageLocatorExt
import com.vallenix.android.im.search.chat.DayMessage

class DayItem(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    private val dayOfWeek: Int,
    var firstMessage: DayMessage? = null,
    private val today: Boolean = false
) {
    fun isToday(): Boolean {
        return today
    }

    fun getFirstMessageLocator(): MessageLocatorExt? {
        // The not-found tip is written onto the shared locator object itself, so anyone holding
        // that locator sees it. The method returns that same locator, or null when there is no
        // message.
        val locator: MessageLocatorExt? =  firstMessage?.firstMsg
        locator?.notFoundTip = "当日暂未查询到消息"
        return firstMessage?.firstMsg ?: null
    }

    /**
     * Example: dayOfMonth -1, dayOfWeek 3 and no message gives true; once firstMessage is set it
     * gives false.
     */
    fun isUnloadedDay(): Boolean = dayOfMonth < 0 && dayOfWeek >= 0 && firstMessage == null

    fun isOutOfRange(): Boolean = dayOfMonth < 0 && dayOfWeek < 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayItem) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (firstMessage != other.firstMessage) return false
        if (today != other.today) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfWeek
        result = 31 * result + (firstMessage?.hashCode() ?: 0)
        // `today` contributes 1 or 0 to the 31-multiplier hash, which keeps hashCode consistent
        // with equals.
        result = 31 * result + (if (today) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Item(year=$year, month=$month, dayOfMonth=$dayOfMonth" +
                "$dayOfWeek, firstMessage=$firstMessage, isToday=$today)"
    }
}
