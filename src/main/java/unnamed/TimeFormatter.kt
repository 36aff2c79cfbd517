package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeFormatter {
    companion object {
        /** A moment (milliseconds since 1970) as the comment lists show it, e.g. "2024-05-01 18:30". */
        @JvmStatic
        fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))

        /**
         * A lesson's time from start to end (milliseconds since 1970), e.g. "05月01日 18:30-20:00";
         * an end on another day keeps its date, e.g. "05月01日 18:30-05月02日 10:00".
         */
        @JvmStatic
        fun formatRange(start: Long, end: Long): String {
            val day = SimpleDateFormat("MM月dd日", Locale.CHINA)
            val time = SimpleDateFormat("HH:mm", Locale.CHINA)
            val endText = if (day.format(Date(start)) == day.format(Date(end))) time.format(Date(end))
            else day.format(Date(end)) + " " + time.format(Date(end))
            return day.format(Date(start)) + " " + time.format(Date(start)) + "-" + endText
        }

        /** The hours of a lesson on one day, e.g. "18:30-20:00". */
        @JvmStatic
        fun formatTimeRange(start: Long, end: Long): String {
            val time = SimpleDateFormat("HH:mm", Locale.CHINA)
            return time.format(Date(start)) + "-" + time.format(Date(end))
        }

        /**
         * 格式化分钟：不足1小时只显示分钟，整小时只显示小时，其余显示小时和分钟
         */
        fun formatMinutes(minute: Int, hourFormat: String = "%02d" , hourUnit: String = "",
                          minuteFormat: String = "%02d", minuteUnite: String = "",
                          has0Hour: Boolean = false, has0Minute: Boolean = false, separator: String = ":") : String {
            // With the defaults, 135 gives "02:15", 45 gives "45" and 120 gives "02".
            val minutePart = minute % 60
            val hourPart = minute / 60
            return if (!has0Hour && hourPart == 0) {
                String.format("$minuteFormat$minuteUnite", minute)
            } else if (!has0Minute && minutePart == 0) {
                String.format("$hourFormat$hourUnit", hourPart)
            } else {
                String.format("$hourFormat$hourUnit$separator$minuteFormat$minuteUnite", hourPart, minutePart)
            }
        }
    }
}
