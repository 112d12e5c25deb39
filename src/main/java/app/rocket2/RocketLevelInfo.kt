/*
 * Gson model pairing a rocket level with a coin amount held as a Long.
 */
package app.rocket2

import com.google.gson.annotations.SerializedName

data class RocketLevelInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("coins")
    val coins: Long
)
