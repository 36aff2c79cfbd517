package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Days of the local calendar, as the course timetable asks for them (milliseconds since 1970). */
object TimeUtils2 {
    /** The local midnight that starts the day of time. */
    @JvmStatic
    fun startOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** The last millisecond of the day of time. */
    @JvmStatic
    fun endOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startOfDay(time)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.timeInMillis - 1
    }

    /** Whether the two moments fall on the same local day. */
    @JvmStatic
    fun isSameDay(a: Long, b: Long): Boolean = startOfDay(a) == startOfDay(b)

    /** The day of time, e.g. "1月4日". */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("M月d日", Locale.CHINA).format(Date(time))
}
