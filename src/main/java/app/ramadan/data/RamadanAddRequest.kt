package app.ramadan.data

import com.google.gson.annotations.SerializedName

/**
 * Sets my wished gifts: the gift ids ([nums]) and the room owner's uid the wish was made in ([source]).
 * JSON names CHOSEN.
 */
data class RamadanAddRequest(
    @SerializedName("giftIds") val nums: List<Long>,
    @SerializedName("source") val source: Long,
)
