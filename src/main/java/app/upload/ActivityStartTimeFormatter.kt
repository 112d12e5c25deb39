package app.upload

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The start line of a party card: under a day before the start, the time left as a countdown
 * (HH:mm:ss); further off, the start's date and time (MM/dd HH:mm, device time zone). Formats CHOSEN.
 */
object ActivityStartTimeFormatter {

    fun formatStartTime(leftMillis: Long, startTimeMillis: Long): String {
        if (leftMillis < TimeUnit.DAYS.toMillis(1)) {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(leftMillis.coerceAtLeast(0))
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
        return SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(startTimeMillis))
    }
}
