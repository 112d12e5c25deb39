package app.ramadan.data

import com.google.gson.annotations.SerializedName

/** The answer to a sent wished gift: how many of it the receiver has got now ([count]). JSON name CHOSEN. */
data class RamadanSendResult(
    @SerializedName("count") val count: Int,
)
