package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text forms for the ban notices: a name cut to a readable length, and a moment as local date and
 * time.
 */
object FormatUtil {

    private const val NAME_MAX_LENGTH = 12

    /** Null gives an empty name; a longer one keeps its first characters and an ellipsis. */
    fun formatName(name: String?): String {
        val text = name.orEmpty()
        return if (text.length > NAME_MAX_LENGTH) text.take(NAME_MAX_LENGTH) + "…" else text
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone. */
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
}
