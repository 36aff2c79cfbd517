package unnamed

import java.util.Locale

object TimeFormatUtil {
    /** A play time in milliseconds as the players show it: "03:07", from an hour on "1:02:03". */
    @JvmStatic
    fun formatMillis(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
