package app.lorsafen2

import com.google.gson.annotations.SerializedName

/**
 * The user's voice-match config: free matches left, whether the entrance shows, the match timeout
 * and the poll interval (seconds), and the coins a paid match costs. JSON names CHOSEN.
 */
data class ChanceResponse(
    @SerializedName("remainTimes") val remainTimes: Int = 0,
    @SerializedName("isShow") val isShow: Boolean = false,
    @SerializedName("timeout") val timeout: Long = 0,
    @SerializedName("interval") val interval: Long = 0,
    @SerializedName("coins") val coins: Int = 0,
)
