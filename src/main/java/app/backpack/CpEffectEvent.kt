package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Notify that an intimacy effect was won in the guess game; type is the CoupleType value it is for.
 */
data class CpEffectEvent(
    @SerializedName("type")
    val type: Int,
)
