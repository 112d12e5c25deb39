package anchor.data

import com.google.gson.annotations.SerializedName

/**
 * An anchor message put aside on a day; it stays skipped while that day lasts. Kept as JSON in
 * the anchor preferences.
 */
data class CannotHandleMessage(
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("day")
    val day: Int
)
